package com.taltevo.customsp.rest.link;

/** A link embedded in a post. */
public class LinkDTO {
    private String title;

    public String getTitle() {
        return title;
    }
}
