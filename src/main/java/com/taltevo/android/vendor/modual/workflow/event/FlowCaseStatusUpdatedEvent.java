package com.taltevo.android.vendor.modual.workflow.event;

/** Posted when a flow case detail has loaded. */
public class FlowCaseStatusUpdatedEvent {
    public FlowCaseStatusUpdatedEvent(long flowCaseId, byte status) {
    }
}
