package com.taltevo.android.vendor.modual.task.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.corebase.rest.flow.FlowQueryAcceptorListRestResponse;
import com.taltevo.rest.flow.QueryAcceptorListCommand;

/** Lists a page of the users a case can be dispatched to. */
public class QueryAcceptorListRequest extends RestRequestBase {

    public QueryAcceptorListRequest(Context context, QueryAcceptorListCommand cmd) {
        super(context, cmd);
        setApi("/evh/flow/queryAcceptorList");
        setResponseClazz(FlowQueryAcceptorListRestResponse.class);
    }
}
