/*
 * Request for one page of a user's door authorizations: a user id and a page anchor, both set
 * through setters before sending.
 */
package com.taltevo.aclink.rest.aclink;

public class ListDoorAuthCommand {
    private Long userId;
    private Long pageAnchor;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getPageAnchor() {
        return pageAnchor;
    }

    public void setPageAnchor(Long pageAnchor) {
        this.pageAnchor = pageAnchor;
    }
}
