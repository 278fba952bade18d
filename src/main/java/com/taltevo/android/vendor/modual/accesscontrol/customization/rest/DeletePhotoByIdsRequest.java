/*
 * Binds the delete-photo command to its endpoint for the base request to send; no response class
 * is set, unlike the list requests.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.aclink.DeletePhotoByIdCommand;

/** Deletes a face photo of the user. */
public class DeletePhotoByIdsRequest extends RestRequestBase {

    public DeletePhotoByIdsRequest(Context context, DeletePhotoByIdCommand command) {
        super(context, command);
        setApi("/evh/aclink/deletePhotoByIds");
    }
}
