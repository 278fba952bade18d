/*
 * Holds the same eight fields as CommonDownloadAttDTO, but the other way round: each field has a
 * setter, and only fileName has a getter. Values are stored as given, with no checks.
 */
package com.taltevo.rest.attachment.dto;

/** An attachment as the app sends it: a file already on the content server. */
public class CommonUploadAttDTO {
    private String fileName;
    private String fileType;
    /**
     * fileSize is a Long, so a size that is never set stays null rather than 0.
     */
    private Long fileSize;
    private String contentUrl;
    private String contentUri;
    private String contentType;
    private Long creatorUid;
    private Long uploadTime;

    public String getFileName() {
        return fileName;
    }

    /**
     * fileName is the only field here that can be both set and read, so it alone can be read back
     * after it is set.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setContentUri(String contentUri) {
        this.contentUri = contentUri;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCreatorUid(Long creatorUid) {
        this.creatorUid = creatorUid;
    }

    public void setUploadTime(Long uploadTime) {
        this.uploadTime = uploadTime;
    }
}
