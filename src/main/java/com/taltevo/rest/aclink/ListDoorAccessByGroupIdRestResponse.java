/*
 * Carries the group's doors inside a ListDoorAccessByGroupIdResponse; the list itself may be null,
 * so check it before iterating.
 */
package com.taltevo.rest.aclink;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/aclink/listDoorAccessByGroupId. */
public class ListDoorAccessByGroupIdRestResponse extends RestResponseBase {
    private ListDoorAccessByGroupIdResponse response;

    public ListDoorAccessByGroupIdResponse getResponse() {
        return response;
    }
}
