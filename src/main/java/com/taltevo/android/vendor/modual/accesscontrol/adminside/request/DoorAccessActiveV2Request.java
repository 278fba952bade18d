/*
 * Sends a DoorAccessActivedCommand to /evh/aclink/activedV2; no response class is set here, so the
 * reply is handled by whatever RestRequestBase does without one.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside.request;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.DoorAccessActivedCommand;

/** Records that a door (new firmware) is activated. */
public class DoorAccessActiveV2Request extends RestRequestBase {

    public DoorAccessActiveV2Request(Context context, DoorAccessActivedCommand command) {
        super(context, command);
        setApi("/evh/aclink/activedV2");
    }
}
