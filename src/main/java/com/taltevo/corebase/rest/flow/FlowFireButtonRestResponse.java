package com.taltevo.corebase.rest.flow;

import com.taltevo.rest.flow.FlowButtonDTO;
import com.taltevo.rest.RestResponseBase;

/** Answer of the workflow button fire API: the fired button. */
public class FlowFireButtonRestResponse extends RestResponseBase {
    private FlowButtonDTO response;

    public FlowButtonDTO getResponse() {
        return response;
    }
}
