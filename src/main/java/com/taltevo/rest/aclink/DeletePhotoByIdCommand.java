package com.taltevo.rest.aclink;

/** Deletes a face photo of the user. */
public class DeletePhotoByIdCommand {
    private Long photoId;

    public void setPhotoId(Long photoId) {
        this.photoId = photoId;
    }
}
