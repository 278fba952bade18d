/*
 * Sends the paging command to the face-key endpoint; the base request parses the answer as
 * ListFacialRecognitionKeyByUserRestResponse, which the caller reads one page at a time.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.ListFacialRecognitionKeyByUserCommand;
import com.taltevo.rest.aclink.ListFacialRecognitionKeyByUserRestResponse;

/** One page of the user's keys to doors that open by face. */
public class ListFacialRecognitionKeyByUserRequest extends RestRequestBase {

    public ListFacialRecognitionKeyByUserRequest(Context context, ListFacialRecognitionKeyByUserCommand command) {
        super(context, command);
        setApi("/evh/aclink/listFacialRecognitionKeyByUser");
        setResponseClazz(ListFacialRecognitionKeyByUserRestResponse.class);
    }
}
