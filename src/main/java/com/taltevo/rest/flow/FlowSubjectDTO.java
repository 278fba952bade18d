/*
 * Carries a log's opinion text together with image strings and attachments; only images has a
 * setter, and it stores the given list reference itself.
 */
package com.taltevo.rest.flow;

import java.util.List;

/** The opinion text and attachments of a log. */
public class FlowSubjectDTO {
    private List<String> images;
    private String content;
    private List<FlowAttachments> attachments;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getContent() {
        return content;
    }

    public List<FlowAttachments> getAttachments() {
        return attachments;
    }
}
