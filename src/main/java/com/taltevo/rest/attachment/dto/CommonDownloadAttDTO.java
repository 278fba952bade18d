/*
 * Describes one stored file: its name, type, size, content URL and URI, content type, uploader id
 * and upload time. Only fileSize has a setter; every other field is read-only here.
 */
package com.taltevo.rest.attachment.dto;

/** An attachment as the server hands it out: a file on the content server. */
public class CommonDownloadAttDTO {
    private String fileName;
    private String fileType;
    private Long fileSize;
    private String contentUrl;
    private String contentUri;
    private String contentType;
    private Long creatorUid;
    private Long uploadTime;

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public Long getFileSize() {
        return fileSize;
    }

    /**
     * This is the only setter, so fileSize alone can be changed after the object exists.
     */
    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getContentUri() {
        return contentUri;
    }

    public String getContentType() {
        return contentType;
    }

    public Long getCreatorUid() {
        return creatorUid;
    }

    public Long getUploadTime() {
        return uploadTime;
    }
}
