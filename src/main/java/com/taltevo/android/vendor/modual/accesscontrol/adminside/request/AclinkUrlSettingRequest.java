/*
 * Builds a request to /evh/aclink/urlSetting, passing the AclinkUrlSettingCommand to
 * RestRequestBase and setting ActivingRestResponse as the class the reply is read into.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside.request;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.AclinkUrlSettingCommand;
import com.taltevo.rest.aclink.ActivingRestResponse;

/** The command that points a door at another server. */
public class AclinkUrlSettingRequest extends RestRequestBase {

    public AclinkUrlSettingRequest(Context context, AclinkUrlSettingCommand command) {
        super(context, command);
        setApi("/evh/aclink/urlSetting");
        setResponseClazz(ActivingRestResponse.class);
    }
}
