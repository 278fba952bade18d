package com.taltevo.android.vendor.modual.accesscontrol.customization.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.CreateDoorVisitorCommand;

/** Creates a visitor key; the visitor gets it by short message. */
public class CreateDoorVistorRequest extends RestRequestBase {

    public CreateDoorVistorRequest(Context context, CreateDoorVisitorCommand command) {
        super(context, command);
        setApi("/evh/aclink/createDoorVisitor");
    }
}
