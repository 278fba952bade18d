/*
 * Carries a ListAdminAesUserKeyResponse as its body on top of RestResponseBase; getResponse may
 * return null.
 */
package com.taltevo.aclink.rest.aclink;

import com.taltevo.rest.RestResponseBase;

public class ListAdminAesUserKeyRestResponse extends RestResponseBase {
    private ListAdminAesUserKeyResponse response;

    public ListAdminAesUserKeyResponse getResponse() {
        return response;
    }
}
