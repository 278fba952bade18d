/*
 * Envelope around the same LogonCommandResponse that a sign-in returns, so binding a phone yields
 * a uid and a session id.
 */
package com.taltevo.user.rest.user;

import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.user.user.LogonCommandResponse;

/** Answer of /evh/user/bindPhoneByApp. */
public class BindPhoneByAppRestResponse extends RestResponseBase {
    private LogonCommandResponse response;

    public LogonCommandResponse getResponse() {
        return response;
    }
}
