/*
 * Builds a REST request that takes no command and uses a fixed API path, typing its reply as
 * ListUserAuthRestResponse.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.ListUserAuthRestResponse;

/** The user's door authorizations. */
public class ListUserAuthRequest extends RestRequestBase {

    public ListUserAuthRequest(Context context) {
        super(context);
        setApi("/evh/aclink/listUserAuth");
        setResponseClazz(ListUserAuthRestResponse.class);
    }
}
