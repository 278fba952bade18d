/*
 * Request for one page of the admin key listing: pageAnchor pairs with the nextPageAnchor returned
 * in ListAdminAesUserKeyResponse, and keyword is a search string.
 */
package com.taltevo.aclink.rest.aclink;

public class ListAdminAesUserKeyCommand {
    private Long pageAnchor;
    private String keyword;

    public Long getPageAnchor() {
        return pageAnchor;
    }

    public void setPageAnchor(Long pageAnchor) {
        this.pageAnchor = pageAnchor;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
