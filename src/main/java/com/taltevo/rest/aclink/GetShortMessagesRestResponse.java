/*
 * Its payload is a GetShortMessagesResponse; the message list inside it may be null, so check
 * before iterating.
 */
package com.taltevo.rest.aclink;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/aclink/getShortMessages. */
public class GetShortMessagesRestResponse extends RestResponseBase {
    private GetShortMessagesResponse response;

    public GetShortMessagesResponse getResponse() {
        return response;
    }
}
