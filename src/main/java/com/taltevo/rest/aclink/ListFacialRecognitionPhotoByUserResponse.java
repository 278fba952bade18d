package com.taltevo.rest.aclink;

import java.util.List;

/** The face photos of the user, newest first, and the link of the upload guide. */
public class ListFacialRecognitionPhotoByUserResponse {
    private String uploadIntro;
    private List<FaceRecognitionPhotoDTO> listPhoto;

    public String getUploadIntro() {
        return uploadIntro;
    }

    public List<FaceRecognitionPhotoDTO> getListPhoto() {
        return listPhoto;
    }
}
