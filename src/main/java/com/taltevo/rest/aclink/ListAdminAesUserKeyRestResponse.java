/*
 * Shares ListAesUserKeyByUserResponse with listAesUserKeyByUser, so both answers page the same
 * way, by nextPageAnchor.
 */
package com.taltevo.rest.aclink;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/aclink/listAdminAesUserKey. */
public class ListAdminAesUserKeyRestResponse extends RestResponseBase {
    private ListAesUserKeyByUserResponse response;

    public ListAesUserKeyByUserResponse getResponse() {
        return response;
    }
}
