/*
 * Sends an EditTaskTransferRuleCommand to the update API. The command type is shared with create
 * and delete, and no response class is set.
 */
package com.taltevo.android.vendor.modual.task.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.generaltask.EditTaskTransferRuleCommand;

/** Updates a task transfer rule by its id. */
public class UpdateTaskTransferRuleRequest extends RestRequestBase {

    public UpdateTaskTransferRuleRequest(Context context, EditTaskTransferRuleCommand cmd) {
        super(context, cmd);
        setApi("/evh/task/updateTaskTransferRule");
    }
}
