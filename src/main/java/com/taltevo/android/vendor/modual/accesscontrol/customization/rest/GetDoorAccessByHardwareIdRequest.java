/*
 * Binds the hardware-id command to its endpoint and names the response class, so the base request
 * parses the answer into GetDoorAccessByHardwareIdRestResponse.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.GetDoorAccessByHardwareIdCommand;
import com.taltevo.rest.aclink.GetDoorAccessByHardwareIdRestResponse;

/** The door records of hardware ids, with their visitor-key limits. */
public class GetDoorAccessByHardwareIdRequest extends RestRequestBase {

    public GetDoorAccessByHardwareIdRequest(Context context, GetDoorAccessByHardwareIdCommand command) {
        super(context, command);
        setApi("/evh/aclink/getDoorAccessByHardwareId");
        // Without this line the answer would not be parsed into the typed response that callers
        // read.
        setResponseClazz(GetDoorAccessByHardwareIdRestResponse.class);
    }
}
