package com.taltevo.android.vendor.modual.workflow.event;

/** Posted when a flow case detail has loaded, with the case's status. */
public class FlowCaseStatusUpdatedEvent {
    private final long flowCaseId;
    private final byte status;

    public FlowCaseStatusUpdatedEvent(long flowCaseId, byte status) {
        this.flowCaseId = flowCaseId;
        this.status = status;
    }
}
