/*
 * Builds a REST request from a GetUserKeyInfoCommand: the command goes to the base class, the API
 * path is fixed, and the reply is typed as GetUserKeyInfoRestResponse.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.GetUserKeyInfoCommand;
import com.taltevo.rest.aclink.GetUserKeyInfoRestResponse;

/** The details of one of the user's keys. */
public class GetUserKeyInfoRequest extends RestRequestBase {

    public GetUserKeyInfoRequest(Context context, GetUserKeyInfoCommand command) {
        super(context, command);
        setApi("/evh/aclink/getUserKeyInfo");
        setResponseClazz(GetUserKeyInfoRestResponse.class);
    }
}
