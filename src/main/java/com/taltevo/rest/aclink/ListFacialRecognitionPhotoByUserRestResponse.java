/*
 * Carries the photo list and upload guide link inside a ListFacialRecognitionPhotoByUserResponse,
 * read through getResponse; there is no setter.
 */
package com.taltevo.rest.aclink;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/aclink/listFacialRecognitionPhotoByUser. */
public class ListFacialRecognitionPhotoByUserRestResponse extends RestResponseBase {
    private ListFacialRecognitionPhotoByUserResponse response;

    public ListFacialRecognitionPhotoByUserResponse getResponse() {
        return response;
    }
}
