/*
 * Carries an empty CheckVerifyCodeResponse as its body on top of RestResponseBase; getResponse may
 * also return null.
 */
package com.taltevo.aclink.rest.aclink.yunding;

import com.taltevo.rest.RestResponseBase;

public class CheckVerifyCodeRestResponse extends RestResponseBase {
    private CheckVerifyCodeResponse response;

    public CheckVerifyCodeResponse getResponse() {
        return response;
    }
}
