/*
 * Pairs one page of AclinkGroupDTO entries with the anchor for the next page; both fields are
 * read-only here.
 */
package com.taltevo.rest.aclink;

import java.util.List;

/** A page of door groups. */
public class ListDoorGroupResponse {
    private List<AclinkGroupDTO> group;
    private Long nextPageAnchor;

    public List<AclinkGroupDTO> getGroup() {
        return group;
    }

    public Long getNextPageAnchor() {
        return nextPageAnchor;
    }
}
