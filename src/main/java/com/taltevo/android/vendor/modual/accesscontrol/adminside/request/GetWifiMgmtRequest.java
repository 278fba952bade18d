/*
 * Sends an AclinkMgmtCommand to /evh/aclink/wifiMgmt and sets ActivingRestResponse as the response
 * class, the same one the URL and rename requests here use.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside.request;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.AclinkMgmtCommand;
import com.taltevo.rest.aclink.ActivingRestResponse;

/** The command that sets the Wi-Fi of a door. */
public class GetWifiMgmtRequest extends RestRequestBase {

    public GetWifiMgmtRequest(Context context, AclinkMgmtCommand command) {
        super(context, command);
        setApi("/evh/aclink/wifiMgmt");
        setResponseClazz(ActivingRestResponse.class);
    }
}
