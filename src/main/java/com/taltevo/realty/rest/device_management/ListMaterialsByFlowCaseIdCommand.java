package com.taltevo.realty.rest.device_management;

/** Asks for the materials already requested at one node of a workflow case. */
public class ListMaterialsByFlowCaseIdCommand {
    private Long flowCaseId;
    private Long flowNodeId;

    public void setFlowCaseId(Long flowCaseId) {
        this.flowCaseId = flowCaseId;
    }

    public void setFlowNodeId(Long flowNodeId) {
        this.flowNodeId = flowNodeId;
    }
}
