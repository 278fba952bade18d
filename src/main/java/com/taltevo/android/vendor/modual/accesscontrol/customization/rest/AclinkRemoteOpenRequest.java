package com.taltevo.android.vendor.modual.accesscontrol.customization.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.AclinkRemoteOpenCommand;

/** Opens the door of one of the user's keys through the server. */
public class AclinkRemoteOpenRequest extends RestRequestBase {

    public AclinkRemoteOpenRequest(Context context, AclinkRemoteOpenCommand command) {
        super(context, command);
        setApi("/evh/aclink/remoteOpen");
    }
}
