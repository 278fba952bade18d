/*
 * Sends a ListTasksCommand to the task list API and parses the reply as ListTasksRestResponse,
 * whose body is a ListTasksResponse.
 */
package com.taltevo.android.vendor.modual.task.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.generaltask.ListTasksCommand;

/** Lists a page of the user's tasks. */
public class ListTasksRequest extends RestRequestBase {

    public ListTasksRequest(Context context, ListTasksCommand cmd) {
        super(context, cmd);
        setApi("/evh/task/listTasks");
        setResponseClazz(ListTasksRestResponse.class);
    }
}
