/*
 * Carries a ListAuthHistoryResponse as its body on top of RestResponseBase; getResponse may return
 * null.
 */
package com.taltevo.aclink.rest.aclink;

import com.taltevo.rest.RestResponseBase;

public class ListAuthHistoryRestResponse extends RestResponseBase {
    private ListAuthHistoryResponse response;

    public ListAuthHistoryResponse getResponse() {
        return response;
    }
}
