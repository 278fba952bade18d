package com.taltevo.android.vendor.modual.accesscontrol.customization.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.CreateDoorAuthCommand;

/** Creates a custom authorization; the person gets it by short message. */
public class CreateDoorAuthRequest extends RestRequestBase {

    public CreateDoorAuthRequest(Context context, CreateDoorAuthCommand command) {
        super(context, command);
        setApi("/evh/aclink/createDoorAuth");
    }
}
