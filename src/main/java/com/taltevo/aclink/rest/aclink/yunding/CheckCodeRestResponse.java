/*
 * Carries a CheckCodeResponse as its body on top of RestResponseBase; getResponse may return null.
 */
package com.taltevo.aclink.rest.aclink.yunding;

import com.taltevo.rest.RestResponseBase;

public class CheckCodeRestResponse extends RestResponseBase {
    private CheckCodeResponse response;

    public CheckCodeResponse getResponse() {
        return response;
    }
}
