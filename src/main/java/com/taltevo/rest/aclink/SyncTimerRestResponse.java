package com.taltevo.rest.aclink;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/aclink/syncTimer: the messages that set the lock's clock, if it is wrong. */
public class SyncTimerRestResponse extends RestResponseBase {
    private QueryDoorMessageResponse response;

    public QueryDoorMessageResponse getResponse() {
        return response;
    }
}
