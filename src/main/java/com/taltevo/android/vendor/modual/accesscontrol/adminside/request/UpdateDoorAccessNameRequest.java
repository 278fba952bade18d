/*
 * Builds a request to /evh/aclink/updateDoorAccessName, passing an UpdateDoorAccessNameCommand to
 * RestRequestBase and setting ActivingRestResponse as the response class.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside.request;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.UpdateDoorAccessNameCommand;
import com.taltevo.rest.aclink.ActivingRestResponse;

/** The command that renames a door. */
public class UpdateDoorAccessNameRequest extends RestRequestBase {

    public UpdateDoorAccessNameRequest(Context context, UpdateDoorAccessNameCommand command) {
        super(context, command);
        setApi("/evh/aclink/updateDoorAccessName");
        setResponseClazz(ActivingRestResponse.class);
    }
}
