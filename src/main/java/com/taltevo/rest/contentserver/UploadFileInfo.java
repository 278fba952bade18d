package com.taltevo.rest.contentserver;

/** A file uploaded to the content server: its name, size, and where it now lives. */
public class UploadFileInfo {
    private String fileName;
    private Long size;
    private String uri;
    private String url;

    public UploadFileInfo(String fileName, Long size, String uri, String url) {
        this.fileName = fileName;
        this.size = size;
        this.uri = uri;
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public Long getSize() {
        return size;
    }

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }
}
