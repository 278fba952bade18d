/*
 * Sends the group-id command to its endpoint, and the base request parses the answer into a
 * ListDoorAccessByGroupIdRestResponse for the caller.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.ListDoorAccessByGroupIdRestResponse;
import com.taltevo.rest.aclink.ListDoorAccessByGroupIdCommand;

/** The doors of a door group. */
public class ListDoorAccessByGroupIdRequest extends RestRequestBase {

    public ListDoorAccessByGroupIdRequest(Context context, ListDoorAccessByGroupIdCommand command) {
        super(context, command);
        setApi("/evh/aclink/listDoorAccessByGroupId");
        setResponseClazz(ListDoorAccessByGroupIdRestResponse.class);
    }
}
