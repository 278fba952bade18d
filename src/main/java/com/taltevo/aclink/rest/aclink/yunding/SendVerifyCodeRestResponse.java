/*
 * Carries a SendVerifyCodeResponse as its body on top of RestResponseBase; getResponse may return
 * null.
 */
package com.taltevo.aclink.rest.aclink.yunding;

import com.taltevo.rest.RestResponseBase;

public class SendVerifyCodeRestResponse extends RestResponseBase {
    private SendVerifyCodeResponse response;

    public SendVerifyCodeResponse getResponse() {
        return response;
    }
}
