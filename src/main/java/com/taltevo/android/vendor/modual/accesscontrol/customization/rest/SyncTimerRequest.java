package com.taltevo.android.vendor.modual.accesscontrol.customization.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.AclinkSyncTimerCommand;
import com.taltevo.rest.aclink.SyncTimerRestResponse;

/** The clock a lock reported; the answer holds the messages that set it right. */
public class SyncTimerRequest extends RestRequestBase {

    public SyncTimerRequest(Context context, AclinkSyncTimerCommand command) {
        super(context, command);
        setApi("/evh/aclink/syncTimer");
        setResponseClazz(SyncTimerRestResponse.class);
    }
}
