package com.taltevo.android.vendor.modual.task.rest;

import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.generaltask.TaskTransferRuleDTO;

/** Answer of the transfer rule API: the rule, or null when the user has none. */
public class GetTaskTransferRuleRestResponse extends RestResponseBase {
    private TaskTransferRuleDTO response;

    public TaskTransferRuleDTO getResponse() {
        return response;
    }
}
