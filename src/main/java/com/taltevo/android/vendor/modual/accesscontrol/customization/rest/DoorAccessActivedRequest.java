/*
 * Binds the activated command to its endpoint for the base request to send; no response class is
 * set, so no typed answer is parsed.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.DoorAccessActivedCommand;

/** Records that a door (old firmware) is activated. */
public class DoorAccessActivedRequest extends RestRequestBase {

    public DoorAccessActivedRequest(Context context, DoorAccessActivedCommand command) {
        super(context, command);
        setApi("/evh/aclink/actived");
    }
}
