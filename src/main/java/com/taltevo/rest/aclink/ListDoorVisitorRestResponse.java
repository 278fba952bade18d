/*
 * Unlike the other answers here, its payload is a bare list of DoorVisitorDTO entries, not a
 * response object.
 */
package com.taltevo.rest.aclink;

import com.taltevo.rest.RestResponseBase;

import java.util.List;

/** Answer of /evh/aclink/listDoorVisitorByUser. */
public class ListDoorVisitorRestResponse extends RestResponseBase {
    private List<DoorVisitorDTO> response;

    public List<DoorVisitorDTO> getResponse() {
        return response;
    }
}
