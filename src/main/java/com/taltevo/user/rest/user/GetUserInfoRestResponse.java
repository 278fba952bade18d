/*
 * Envelope around the signed-in user's UserInfo; response is null if the reply carries none.
 */
package com.taltevo.user.rest.user;

import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.user.UserInfo;

/** Answer of /evh/user/getUserInfo. */
public class GetUserInfoRestResponse extends RestResponseBase {
    private UserInfo response;

    public UserInfo getResponse() {
        return response;
    }
}
