/*
 * Carries a QueryLogsByUserIdResponse as its body on top of RestResponseBase; getResponse may
 * return null.
 */
package com.taltevo.aclink.rest.aclink;

import com.taltevo.rest.RestResponseBase;

public class QueryLogsByUserIdRestResponse extends RestResponseBase {
    private QueryLogsByUserIdResponse response;

    public QueryLogsByUserIdResponse getResponse() {
        return response;
    }
}
