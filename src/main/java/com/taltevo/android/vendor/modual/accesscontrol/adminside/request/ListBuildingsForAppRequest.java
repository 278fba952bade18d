/*
 * Builds a request to /evh/aclink/listBuildingsForApp, passing a ListBuildingsForAppCommand to
 * RestRequestBase and setting ListBuildingsForAppRestResponse as the response class.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside.request;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.community.ListBuildingsForAppCommand;
import com.taltevo.rest.community.ListBuildingsForAppRestResponse;

/** The buildings of a community. */
public class ListBuildingsForAppRequest extends RestRequestBase {

    public ListBuildingsForAppRequest(Context context, ListBuildingsForAppCommand command) {
        super(context, command);
        setApi("/evh/aclink/listBuildingsForApp");
        setResponseClazz(ListBuildingsForAppRestResponse.class);
    }
}
