/*
 * Wraps a ListTasksResponse body in the base REST response. The field has a getter and no setter.
 */
package com.taltevo.android.vendor.modual.task.rest;

import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.generaltask.ListTasksResponse;

/** Answer of the task list API. */
public class ListTasksRestResponse extends RestResponseBase {
    private ListTasksResponse response;

    public ListTasksResponse getResponse() {
        return response;
    }
}
