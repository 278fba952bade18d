/*
 * Sends an EditTaskTransferRuleCommand to the delete API. No response class is set, so only
 * success or error matters to callers.
 */
package com.taltevo.android.vendor.modual.task.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.generaltask.EditTaskTransferRuleCommand;

/** Deletes a task transfer rule by its id. */
public class DeleteTaskTransferRuleRequest extends RestRequestBase {

    public DeleteTaskTransferRuleRequest(Context context, EditTaskTransferRuleCommand cmd) {
        super(context, cmd);
        setApi("/evh/task/deleteTaskTransferRule");
    }
}
