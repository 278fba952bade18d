/*
 * Takes no command, only the context, so the request body comes from the base class; the answer is
 * parsed as ListDoorVisitorRestResponse.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.ListDoorVisitorRestResponse;

/** The door keys the user has given to others. */
public class ListDoorVisitorRequest extends RestRequestBase {

    public ListDoorVisitorRequest(Context context) {
        super(context);
        setApi("/evh/aclink/listDoorVisitorByUser");
        setResponseClazz(ListDoorVisitorRestResponse.class);
    }
}
