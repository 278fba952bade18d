package com.taltevo.android.vendor.modual.workflow.event;

import com.taltevo.rest.flow.FlowButtonDTO;

/** Asks the open case detail to fire a button on behalf of another screen. */
public class WorkflowEvent {
    public FlowButtonDTO mFlowButtonDTO;
}
