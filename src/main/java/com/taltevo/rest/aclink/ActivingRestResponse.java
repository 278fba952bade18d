package com.taltevo.rest.aclink;

import com.taltevo.rest.RestResponseBase;

/** Answer of the door command requests. */
public class ActivingRestResponse extends RestResponseBase {
    private DoorMessage response;

    public DoorMessage getResponse() {
        return response;
    }
}
