/*
 * Sends an EditTaskTransferRuleCommand to the create API. The update and delete requests send the
 * same command type and differ only in API path.
 */
package com.taltevo.android.vendor.modual.task.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.generaltask.EditTaskTransferRuleCommand;

/** Creates a task transfer rule. */
public class CreateTaskTransferRuleRequest extends RestRequestBase {

    public CreateTaskTransferRuleRequest(Context context, EditTaskTransferRuleCommand cmd) {
        super(context, cmd);
        setApi("/evh/task/createTaskTransferRule");
    }
}
