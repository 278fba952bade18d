/*
 * Wraps a GetFlowCaseDetailByIdV2Command for the V2 case-detail API. It names
 * FlowGetFlowCaseDetailByIdV2RestResponse as its response class, so path and response type are set
 * together in one place.
 */
package com.taltevo.android.vendor.modual.workflow.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.flow.GetFlowCaseDetailByIdV2Command;
import com.taltevo.corebase.rest.flow.FlowGetFlowCaseDetailByIdV2RestResponse;

/** Loads the detail of a flow case. */
public class GetFlowCaseDetailByIdV2Request extends RestRequestBase {

    public GetFlowCaseDetailByIdV2Request(Context context, GetFlowCaseDetailByIdV2Command cmd) {
        super(context, cmd);
        setApi("/evh/flow/getFlowCaseDetailByIdV2");
        setResponseClazz(FlowGetFlowCaseDetailByIdV2RestResponse.class);
    }
}
