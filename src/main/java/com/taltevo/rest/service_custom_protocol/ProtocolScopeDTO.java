package com.taltevo.rest.service_custom_protocol;

/** A service protocol the user agrees to: its name and page. */
public class ProtocolScopeDTO {
    private String name;
    private String htmlUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }
}
