/*
 * Takes only a context, without a command, and has the base request parse the answer into
 * ListFacialRecognitionPhotoByUserRestResponse.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.ListFacialRecognitionPhotoByUserRestResponse;

/** The face photos of the user. */
public class ListFacialRecognitionPhotoByUserRequest extends RestRequestBase {

    public ListFacialRecognitionPhotoByUserRequest(Context context) {
        super(context);
        setApi("/evh/aclink/listFacialRecognitionPhotoByUser");
        setResponseClazz(ListFacialRecognitionPhotoByUserRestResponse.class);
    }
}
