package com.taltevo.customsp.rest.forum;

/** A forum post; embeddedJson carries the object the post embeds (a link, poll or activity). */
public class PostDTO {
    private String subject;
    private String content;
    private String contentAbstract;
    private String coverUrl;
    private String embeddedJson;

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getContentAbstract() {
        return contentAbstract;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getEmbeddedJson() {
        return embeddedJson;
    }
}
