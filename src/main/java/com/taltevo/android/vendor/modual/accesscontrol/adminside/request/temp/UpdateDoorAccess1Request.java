package com.taltevo.android.vendor.modual.accesscontrol.adminside.request.temp;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;

/** Stores the key a door made for its new server. */
public class UpdateDoorAccess1Request extends RestRequestBase {

    public UpdateDoorAccess1Request(Context context, UpdateDoorAccess1Command command) {
        super(context, command);
        setApi("/evh/aclink/updateDoorAccessAesKey");
    }
}
