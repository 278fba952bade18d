/*
 * Carries a FindUserByPhoneResponse as its body on top of RestResponseBase; getResponse may return
 * null.
 */
package com.taltevo.aclink.rest.aclink;

import com.taltevo.rest.RestResponseBase;

public class FindUserByPhoneRestResponse extends RestResponseBase {
    private FindUserByPhoneResponse response;

    public FindUserByPhoneResponse getResponse() {
        return response;
    }
}
