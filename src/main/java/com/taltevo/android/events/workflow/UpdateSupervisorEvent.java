package com.taltevo.android.events.workflow;

/** Posted when the supervisors of a case changed. */
public class UpdateSupervisorEvent {
    private final long flowCaseId;

    public UpdateSupervisorEvent(long flowCaseId) {
        this.flowCaseId = flowCaseId;
    }

    public long getFlowCaseId() {
        return flowCaseId;
    }
}
