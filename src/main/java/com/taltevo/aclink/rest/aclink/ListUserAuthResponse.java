/*
 * One page of a user's authorizations as two DoorAuthLiteDTO lists, top entries kept apart from
 * the rest, plus the anchor for the next page.
 */
package com.taltevo.aclink.rest.aclink;

import java.util.List;

public class ListUserAuthResponse {
    private List<DoorAuthLiteDTO> topAuths;
    private List<DoorAuthLiteDTO> auths;
    private Long nextPageAnchor;

    public List<DoorAuthLiteDTO> getTopAuths() {
        return topAuths;
    }

    public List<DoorAuthLiteDTO> getAuths() {
        return auths;
    }

    public Long getNextPageAnchor() {
        return nextPageAnchor;
    }
}
