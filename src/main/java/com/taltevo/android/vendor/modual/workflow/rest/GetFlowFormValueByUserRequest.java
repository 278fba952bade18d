/*
 * Wraps a GetFlowFormValueByUserCommand for the form-value API. It names
 * FlowGetFlowFormValueByUserRestResponse as its response class, setting path and response type
 * together in the constructor.
 */
package com.taltevo.android.vendor.modual.workflow.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.flow.GetFlowFormValueByUserCommand;
import com.taltevo.corebase.rest.flow.FlowGetFlowFormValueByUserRestResponse;

/** Loads the form values of a flow case. */
public class GetFlowFormValueByUserRequest extends RestRequestBase {

    public GetFlowFormValueByUserRequest(Context context, GetFlowFormValueByUserCommand cmd) {
        super(context, cmd);
        setApi("/evh/flow/getFlowFormValueByUser");
        setResponseClazz(FlowGetFlowFormValueByUserRestResponse.class);
    }
}
