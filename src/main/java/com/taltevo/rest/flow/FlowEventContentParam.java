package com.taltevo.rest.flow;

/** One value of a log template parameter: text and, for people, their ids. */
public class FlowEventContentParam {
    private String text;
    private Long userId;
    private Long detailId;

    public String getText() {
        return text;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getDetailId() {
        return detailId;
    }
}
