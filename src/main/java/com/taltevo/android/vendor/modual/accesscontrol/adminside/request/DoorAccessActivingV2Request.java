package com.taltevo.android.vendor.modual.accesscontrol.adminside.request;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.DoorAccessActivingV2Command;
import com.taltevo.rest.aclink.ActivingV2RestResponse;

/** Creates the record of a door to activate and gets its activation command. */
public class DoorAccessActivingV2Request extends RestRequestBase {

    public DoorAccessActivingV2Request(Context context, DoorAccessActivingV2Command command) {
        super(context, command);
        setApi("/evh/aclink/activingV2");
        setResponseClazz(ActivingV2RestResponse.class);
    }
}
