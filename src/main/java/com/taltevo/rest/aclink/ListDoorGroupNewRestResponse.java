/*
 * Carries one ListDoorGroupResponse page of door groups, read through getResponse, with no setter.
 */
package com.taltevo.rest.aclink;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/aclink/listDoorGroupNew. */
public class ListDoorGroupNewRestResponse extends RestResponseBase {
    private ListDoorGroupResponse response;

    public ListDoorGroupResponse getResponse() {
        return response;
    }
}
