/*
 * Sends the command to the short-message endpoint and has the base request parse the answer as a
 * GetShortMessagesRestResponse for the caller.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.GetShortMessageCommand;
import com.taltevo.rest.aclink.GetShortMessagesRestResponse;

/** The short messages (authorization descriptions) to choose from. */
public class GetShortMessagesRequest extends RestRequestBase {

    public GetShortMessagesRequest(Context context, GetShortMessageCommand command) {
        super(context, command);
        setApi("/evh/aclink/getShortMessages");
        setResponseClazz(GetShortMessagesRestResponse.class);
    }
}
