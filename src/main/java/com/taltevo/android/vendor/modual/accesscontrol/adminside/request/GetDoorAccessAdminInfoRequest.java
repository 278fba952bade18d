/*
 * Builds a request to /evh/aclink/getDoorAccessAdminInfo, passing a GetDoorAccessAdminInfoCommand
 * to RestRequestBase and setting GetDoorAccessAdminInfoRestResponse as the class the reply is read
 * into.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside.request;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.temp.GetDoorAccessAdminInfoCommand;
import com.taltevo.rest.aclink.GetDoorAccessAdminInfoRestResponse;

/** The door record of a hardware id, as its admin sees it. */
public class GetDoorAccessAdminInfoRequest extends RestRequestBase {

    public GetDoorAccessAdminInfoRequest(Context context, GetDoorAccessAdminInfoCommand command) {
        super(context, command);
        setApi("/evh/aclink/getDoorAccessAdminInfo");
        setResponseClazz(GetDoorAccessAdminInfoRestResponse.class);
    }
}
