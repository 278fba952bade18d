/*
 * Sends the paging command to the admin key list endpoint; the answer is parsed into
 * ListAdminAesUserKeyRestResponse by the base request.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.ListAdminAesUserKeyCommand;
import com.taltevo.rest.aclink.ListAdminAesUserKeyRestResponse;

/** One page of the user's door keys. */
public class ListAdminAesUserKeyRequest extends RestRequestBase {

    public ListAdminAesUserKeyRequest(Context context, ListAdminAesUserKeyCommand command) {
        super(context, command);
        setApi("/evh/aclink/listAdminAesUserKey");
        setResponseClazz(ListAdminAesUserKeyRestResponse.class);
    }
}
