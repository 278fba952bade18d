/*
 * Sends the command to the get-rule API and parses the answer as GetTaskTransferRuleRestResponse,
 * whose `response` holds the rule or null.
 */
package com.taltevo.android.vendor.modual.task.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.generaltask.GetTaskTransferRuleCommand;

/** Loads the user's task transfer rule in an organization. */
public class GetTaskTransferRuleRequest extends RestRequestBase {

    public GetTaskTransferRuleRequest(Context context, GetTaskTransferRuleCommand cmd) {
        super(context, cmd);
        setApi("/evh/task/getTaskTransferRule");
        setResponseClazz(GetTaskTransferRuleRestResponse.class);
    }
}
