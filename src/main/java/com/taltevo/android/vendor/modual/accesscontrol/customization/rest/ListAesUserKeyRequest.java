/*
 * Sends the by-user command to its endpoint; the answer is parsed as a ListAesUserKeyRestResponse,
 * which holds the keys the caller may cache.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.ListAesUserKeyByUserCommand;
import com.taltevo.rest.aclink.ListAesUserKeyRestResponse;

/** The signed-in user's BLE door keys with their secrets. */
public class ListAesUserKeyRequest extends RestRequestBase {

    public ListAesUserKeyRequest(Context context, ListAesUserKeyByUserCommand command) {
        super(context, command);
        setApi("/evh/aclink/listAesUserKeyByUser");
        setResponseClazz(ListAesUserKeyRestResponse.class);
    }
}
