/*
 * Carries one DoorAccessDTO as its payload, readable through getResponse but with no setter.
 */
package com.taltevo.rest.aclink;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/aclink/getDoorAccessAdminInfo. */
public class GetDoorAccessAdminInfoRestResponse extends RestResponseBase {
    private DoorAccessDTO response;

    public DoorAccessDTO getResponse() {
        return response;
    }
}
