package com.taltevo.android.vendor.main.fragment.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.user.UpdateShakeOpenDoorCommand;

/** Tells the server whether shake-to-open is on, and for which door. */
public class UpdateShakeOpenDoorRequest extends RestRequestBase {

    public UpdateShakeOpenDoorRequest(Context context, UpdateShakeOpenDoorCommand command) {
        super(context, command);
        setApi("/evh/aclink/updateShakeOpenDoor");
    }
}
