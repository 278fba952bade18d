/*
 * Wraps a DeleteFlowCaseCommand for the flow delete-case API; the constructor sets only the path
 * and names no response class.
 */
package com.taltevo.android.vendor.modual.workflow.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.flow.DeleteFlowCaseCommand;

/** Deletes a flow case record. */
public class DeleteFlowCaseRequest extends RestRequestBase {

    public DeleteFlowCaseRequest(Context context, DeleteFlowCaseCommand cmd) {
        super(context, cmd);
        setApi("/evh/flow/deleteFlowCase");
    }
}
