/*
 * Posts the command to the org findArchivesContact API path and registers
 * FindArchivesContactRestResponse as the response class, the same pattern as the other request
 * classes here.
 */
package com.taltevo.android.rest.org;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.neworganization.FindArchivesContactCommand;
import com.taltevo.rest.neworganization.FindArchivesContactRestResponse;

/** Finds a user's contact record in an organization. */
public class FindArchivesContactRequest extends RestRequestBase {

    public FindArchivesContactRequest(Context context, FindArchivesContactCommand cmd) {
        super(context, cmd);
        setApi("/evh/org/findArchivesContact");
        setResponseClazz(FindArchivesContactRestResponse.class);
    }
}
