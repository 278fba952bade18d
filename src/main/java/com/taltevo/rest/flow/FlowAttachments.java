/*
 * Describes one attachment sent with a fired button: its link, content URI, file name, size and
 * content type. Each field has a plain getter and setter, and the setters store values unchecked,
 * so null or empty input stays as given.
 */
package com.taltevo.rest.flow;

/** An image or file sent with a fired button. */
public class FlowAttachments {
    private String url;
    private String contentUri;
    private String fileName;
    /**
     * An Integer, unlike the Long size in UploadFileInfo, so a size above Integer.MAX_VALUE bytes
     * cannot be held here.
     */
    private Integer fileSize;
    private String contentType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentUri() {
        return contentUri;
    }

    public void setContentUri(String contentUri) {
        this.contentUri = contentUri;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
