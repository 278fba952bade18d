package com.taltevo.android.vendor.modual.accesscontrol.customization.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.DoorAccessActivingCommand;
import com.taltevo.rest.aclink.ActivingRestResponse;

/** Creates the record of a door to activate and gets its key command (old firmware). */
public class DoorAccessActivingRequest extends RestRequestBase {

    public DoorAccessActivingRequest(Context context, DoorAccessActivingCommand command) {
        super(context, command);
        setApi("/evh/aclink/activing");
        setResponseClazz(ActivingRestResponse.class);
    }
}
