package com.taltevo.rest.flow;

/** Lists the users a dispatched case can go to, a page at a time. */
public class QueryAcceptorListCommand {
    private Long pageAnchor;

    public Long getPageAnchor() {
        return pageAnchor;
    }

    public void setPageAnchor(Long pageAnchor) {
        this.pageAnchor = pageAnchor;
    }
}
