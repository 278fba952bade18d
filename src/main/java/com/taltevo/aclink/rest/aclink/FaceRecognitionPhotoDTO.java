/*
 * One face photo entry: its byte status, a change time and a nested PhotoInfoDTO holding the image
 * path and creation time.
 */
package com.taltevo.aclink.rest.aclink;

public class FaceRecognitionPhotoDTO {
    private Byte status;
    private Long changeTime;
    private PhotoInfoDTO photoInfos;

    public Byte getStatus() {
        return status;
    }

    public Long getChangeTime() {
        return changeTime;
    }

    public PhotoInfoDTO getPhotoInfos() {
        return photoInfos;
    }
}
