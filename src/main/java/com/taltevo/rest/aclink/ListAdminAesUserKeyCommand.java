package com.taltevo.rest.aclink;

/** One page of the user's door keys. */
public class ListAdminAesUserKeyCommand {
    private Long pageAnchor;
    private Integer pageSize;

    public void setPageAnchor(Long pageAnchor) {
        this.pageAnchor = pageAnchor;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
