/*
 * Filters for listing camera videos: a keyword, a camera id, a byte status and a label id,
 * matching the cameraId, status and labelId fields of AclinkCameraVideoDTO. Each is a nullable
 * wrapper set through its setter, and no page anchor is present, so the result comes as one
 * ListCurrentVideoResponse list.
 */
package com.taltevo.aclink.rest.aclink;

public class ListCurrentVideoCommand {
    private String keyWord;
    private Long cameraId;
    private Byte status;
    private Long labelId;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public Long getCameraId() {
        return cameraId;
    }

    public void setCameraId(Long cameraId) {
        this.cameraId = cameraId;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Long getLabelId() {
        return labelId;
    }

    public void setLabelId(Long labelId) {
        this.labelId = labelId;
    }
}
