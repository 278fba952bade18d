/*
 * Holds only the id of the flow case to delete, set through its single setter.
 */
package com.taltevo.rest.flow;

/** Deletes a case record. */
public class DeleteFlowCaseCommand {
    private Long flowCaseId;

    public void setFlowCaseId(Long flowCaseId) {
        this.flowCaseId = flowCaseId;
    }
}
