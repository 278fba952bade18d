/*
 * Wraps a ListAheadFlowNodesCommand for the ahead-nodes API. It names
 * FlowListAheadFlowNodesRestResponse as its response class, setting both path and type in the
 * constructor.
 */
package com.taltevo.android.vendor.modual.workflow.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.flow.ListAheadFlowNodesCommand;
import com.taltevo.corebase.rest.flow.FlowListAheadFlowNodesRestResponse;

/** Lists the nodes before a case's current node. */
public class ListAheadFlowNodesRequest extends RestRequestBase {

    public ListAheadFlowNodesRequest(Context context, ListAheadFlowNodesCommand cmd) {
        super(context, cmd);
        setApi("/evh/flow/listAheadFlowNodes");
        setResponseClazz(FlowListAheadFlowNodesRestResponse.class);
    }
}
