/*
 * All face photo data for one user: the list of photo entries, a byte flag for face authorization,
 * an upload introduction text and an error string that a caller should read alongside the list.
 */
package com.taltevo.aclink.rest.aclink;

import java.util.List;

public class FacialRecognitionPhotoByUserDTO {
    private List<FaceRecognitionPhotoDTO> listPhoto;
    private Byte hasFaceAuth;
    private String uploadIntro;
    private String error;

    public List<FaceRecognitionPhotoDTO> getListPhoto() {
        return listPhoto;
    }

    public Byte getHasFaceAuth() {
        return hasFaceAuth;
    }

    public String getUploadIntro() {
        return uploadIntro;
    }

    public String getError() {
        return error;
    }
}
