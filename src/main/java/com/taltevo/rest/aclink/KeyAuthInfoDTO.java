package com.taltevo.rest.aclink;

/** One line of what a key allows: a title and its value. */
public class KeyAuthInfoDTO {
    private String title;
    private String content;

    public KeyAuthInfoDTO(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
