package com.taltevo.android.events.workflow;

/** Asks the open detail of a case to reload it. */
public class RefreshFlowCaseEvent {
    private final long flowCaseId;

    public RefreshFlowCaseEvent(long flowCaseId) {
        this.flowCaseId = flowCaseId;
    }

    public long getFlowCaseId() {
        return flowCaseId;
    }
}
