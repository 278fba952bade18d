/*
 * Collects the case, flow and module identifiers used to ask for the nodes ahead of a case's
 * current node, each with a getter and setter. Every field except flowCaseId has the same name and
 * type as a getter of FlowCaseDetailDTOV2, and flowCaseId matches that class's Long id. A caller
 * can therefore fill this command from a case detail one field at a time.
 */
package com.taltevo.rest.flow;

/** Asks for the nodes before a case's current node. */
public class ListAheadFlowNodesCommand {
    private Long flowCaseId;
    private Long flowMainId;
    private Integer flowVersion;
    private Long currentNodeId;
    private Long moduleId;
    private String moduleType;

    public Long getFlowCaseId() {
        return flowCaseId;
    }

    public void setFlowCaseId(Long flowCaseId) {
        this.flowCaseId = flowCaseId;
    }

    public Long getFlowMainId() {
        return flowMainId;
    }

    public void setFlowMainId(Long flowMainId) {
        this.flowMainId = flowMainId;
    }

    public Integer getFlowVersion() {
        return flowVersion;
    }

    public void setFlowVersion(Integer flowVersion) {
        this.flowVersion = flowVersion;
    }

    public Long getCurrentNodeId() {
        return currentNodeId;
    }

    public void setCurrentNodeId(Long currentNodeId) {
        this.currentNodeId = currentNodeId;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }
}
