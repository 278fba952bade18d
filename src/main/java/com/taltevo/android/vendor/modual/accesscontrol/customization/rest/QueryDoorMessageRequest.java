/*
 * Sends the query command, which carries the lock's replies, and parses the answer as a
 * QueryMessagesRestResponse holding the next messages to relay.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.QueryDoorMessageCommand;
import com.taltevo.rest.aclink.QueryMessagesRestResponse;

/** The server's messages to a lock, sending back the lock's replies. */
public class QueryDoorMessageRequest extends RestRequestBase {

    public QueryDoorMessageRequest(Context context, QueryDoorMessageCommand command) {
        super(context, command);
        setApi("/evh/aclink/queryDoorMessage");
        setResponseClazz(QueryMessagesRestResponse.class);
    }
}
