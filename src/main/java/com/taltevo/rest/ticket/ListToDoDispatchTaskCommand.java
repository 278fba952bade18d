package com.taltevo.rest.ticket;

/** Lists the user's cases that wait to be dispatched, a page at a time. */
public class ListToDoDispatchTaskCommand {
    private Long pageAnchor;

    public Long getPageAnchor() {
        return pageAnchor;
    }
}
