/*
 * Carries a ListUserAuthResponse page of DoorAuthLiteDTO entries plus its next-page anchor; it is
 * read-only.
 */
package com.taltevo.rest.aclink;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/aclink/listUserAuth. */
public class ListUserAuthRestResponse extends RestResponseBase {
    private ListUserAuthResponse response;

    public ListUserAuthResponse getResponse() {
        return response;
    }
}
