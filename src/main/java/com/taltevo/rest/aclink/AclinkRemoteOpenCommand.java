package com.taltevo.rest.aclink;

/** Opens the door of one of the user's keys through the server. */
public class AclinkRemoteOpenCommand {
    private Long authId;

    public void setAuthId(Long authId) {
        this.authId = authId;
    }
}
