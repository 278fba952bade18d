/*
 * Carries a ListDoorAccessPasswordsResponse as its body on top of RestResponseBase; getResponse
 * may return null.
 */
package com.taltevo.aclink.rest.aclink;

import com.taltevo.rest.RestResponseBase;

public class ListDoorAccessPasswordsRestResponse extends RestResponseBase {
    private ListDoorAccessPasswordsResponse response;

    public ListDoorAccessPasswordsResponse getResponse() {
        return response;
    }
}
