/*
 * Sends an UpdateDoorAccessCommand to /evh/aclink/updateDoorAccess; no response class is set, so
 * the reply is handled as RestRequestBase does without one.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside.request;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.UpdateDoorAccessCommand;

/** Changes fields of a door record. */
public class UpdateDoorAccessRequest extends RestRequestBase {

    public UpdateDoorAccessRequest(Context context, UpdateDoorAccessCommand command) {
        super(context, command);
        setApi("/evh/aclink/updateDoorAccess");
    }
}
