/*
 * Pairs the inherited error envelope with the acceptor list body; read the body only when
 * errorCode is 200.
 */
package com.taltevo.corebase.rest.flow;

import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.flow.QueryAcceptorListResponse;

/** Answer of the workflow acceptor list API. */
public class FlowQueryAcceptorListRestResponse extends RestResponseBase {
    private QueryAcceptorListResponse response;

    public QueryAcceptorListResponse getResponse() {
        return response;
    }
}
