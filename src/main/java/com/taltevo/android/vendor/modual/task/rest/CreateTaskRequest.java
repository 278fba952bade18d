/*
 * Sends a CreateTaskCommand to the create-task API. No response class is set here, unlike the list
 * requests.
 */
package com.taltevo.android.vendor.modual.task.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.generaltask.CreateTaskCommand;

/** Creates a task. */
public class CreateTaskRequest extends RestRequestBase {

    public CreateTaskRequest(Context context, CreateTaskCommand cmd) {
        super(context, cmd);
        setApi("/evh/task/createTask");
    }
}
