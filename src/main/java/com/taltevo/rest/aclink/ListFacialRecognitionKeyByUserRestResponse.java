/*
 * Reuses ListAesUserKeyByUserResponse as its payload, so face keys arrive in the same paged shape
 * as listAesUserKeyByUser.
 */
package com.taltevo.rest.aclink;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/aclink/listFacialRecognitionKeyByUser. */
public class ListFacialRecognitionKeyByUserRestResponse extends RestResponseBase {
    private ListAesUserKeyByUserResponse response;

    public ListAesUserKeyByUserResponse getResponse() {
        return response;
    }
}
