/*
 * Builds a request to /evh/aclink/listDoorGroupNew, passing a ListDoorGroupCommand to
 * RestRequestBase and setting ListDoorGroupNewRestResponse as the response class.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside.request;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.ListDoorGroupCommand;
import com.taltevo.rest.aclink.ListDoorGroupNewRestResponse;

/** The door groups of an owner. */
public class ListDoorGroupNewRequest extends RestRequestBase {

    public ListDoorGroupNewRequest(Context context, ListDoorGroupCommand command) {
        super(context, command);
        setApi("/evh/aclink/listDoorGroupNew");
        setResponseClazz(ListDoorGroupNewRestResponse.class);
    }
}
