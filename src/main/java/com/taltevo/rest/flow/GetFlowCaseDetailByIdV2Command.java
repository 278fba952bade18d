package com.taltevo.rest.flow;

/** Asks for the detail of a case as one user role sees it. */
public class GetFlowCaseDetailByIdV2Command {
    private Long flowCaseId;
    private String flowUserType;
    private Byte completedProcessorCommentFlag;

    public void setFlowCaseId(Long flowCaseId) {
        this.flowCaseId = flowCaseId;
    }

    public void setFlowUserType(String flowUserType) {
        this.flowUserType = flowUserType;
    }

    public void setCompletedProcessorCommentFlag(Byte completedProcessorCommentFlag) {
        this.completedProcessorCommentFlag = completedProcessorCommentFlag;
    }
}
