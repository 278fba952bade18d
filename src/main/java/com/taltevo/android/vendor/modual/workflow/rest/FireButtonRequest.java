/*
 * Wraps a FlowFireButtonCommand for the fire-button API and names FlowFireButtonRestResponse as
 * its response class.
 */
package com.taltevo.android.vendor.modual.workflow.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.corebase.rest.flow.FlowFireButtonRestResponse;
import com.taltevo.rest.flow.FlowFireButtonCommand;
import com.taltevo.rest.flow.FlowStepType;

/** Fires a button of a flow case; remembers the step type for the error handling. */
public class FireButtonRequest extends RestRequestBase {
    /**
     * Held on the request, not in the command, and not set by the constructor: it stays null until
     * setFlowStepType is called.
     */
    private FlowStepType flowStepType;

    public FireButtonRequest(Context context, FlowFireButtonCommand cmd) {
        super(context, cmd);
        setApi("/evh/flow/fireButton");
        setResponseClazz(FlowFireButtonRestResponse.class);
    }

    public FlowStepType getFlowStepType() {
        return flowStepType;
    }

    public void setFlowStepType(FlowStepType flowStepType) {
        this.flowStepType = flowStepType;
    }
}
