package com.taltevo.rest.aclink;

import java.sql.Timestamp;

/** A face photo of the user and how far its check has come (see FaceSyncStatus). */
public class FaceRecognitionPhotoDTO {
    private Long id;
    private String imgUrl;
    private Byte syncStatus;
    private Long createTime;

    public String getImgUrl() {
        return imgUrl;
    }

    public Byte getSyncStatus() {
        return syncStatus;
    }

    public Timestamp getCreateTime() {
        return createTime == null ? null : new Timestamp(createTime);
    }
}
