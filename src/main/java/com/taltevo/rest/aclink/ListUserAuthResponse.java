package com.taltevo.rest.aclink;

import java.util.List;

/** A page of the user's door authorizations. */
public class ListUserAuthResponse {
    private List<DoorAuthLiteDTO> auths;
    private Long nextPageAnchor;

    public List<DoorAuthLiteDTO> getAuths() {
        return auths;
    }

    public Long getNextPageAnchor() {
        return nextPageAnchor;
    }
}
