/*
 * Collects the case, node, materials and reason of a requisition made from a workflow case. Its
 * materials and reason match what DeviceManagementRepairTaskMaterialData returns for that node.
 */
package com.taltevo.realty.rest.device_management;

import java.util.List;

/** Requests materials for one node of a workflow case. */
public class RequestMaterialsForFlowCaseCommand {
    private Long flowCaseId;
    private Long flowNodeId;
    /**
     * Each line is a MaterialsForFlowCaseDTO whose requestNum has been set.
     */
    private List<MaterialsForFlowCaseDTO> materials;
    /**
     * Free text read back through DeviceManagementRepairTaskMaterialData.getContext.
     */
    private String context;

    public void setFlowCaseId(Long flowCaseId) {
        this.flowCaseId = flowCaseId;
    }

    public void setFlowNodeId(Long flowNodeId) {
        this.flowNodeId = flowNodeId;
    }

    public void setMaterials(List<MaterialsForFlowCaseDTO> materials) {
        this.materials = materials;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
