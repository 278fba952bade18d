/*
 * Its payload is a ListDoorAccessResponse, which holds the matching door records together with a
 * role value.
 */
package com.taltevo.rest.aclink;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/aclink/getDoorAccessByHardwareId. */
public class GetDoorAccessByHardwareIdRestResponse extends RestResponseBase {
    private ListDoorAccessResponse response;

    public ListDoorAccessResponse getResponse() {
        return response;
    }
}
