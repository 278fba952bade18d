/*
 * Carries a QueryDoorMessageResponse, whose outputs list holds DoorMessage entries, each a door id
 * with an AclinkMessage.
 */
package com.taltevo.rest.aclink;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/aclink/queryDoorMessage. */
public class QueryMessagesRestResponse extends RestResponseBase {
    private QueryDoorMessageResponse response;

    public QueryDoorMessageResponse getResponse() {
        return response;
    }
}
