/*
 * Carries a GetUserKeyInfoResponse as its payload, read through getResponse; the class has no
 * setter.
 */
package com.taltevo.rest.aclink;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/aclink/getUserKeyInfo. */
public class GetUserKeyInfoRestResponse extends RestResponseBase {
    private GetUserKeyInfoResponse response;

    public GetUserKeyInfoResponse getResponse() {
        return response;
    }
}
