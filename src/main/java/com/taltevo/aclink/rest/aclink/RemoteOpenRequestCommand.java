/*
 * Request to open a door remotely for the authorization given by its id.
 */
package com.taltevo.aclink.rest.aclink;

public class RemoteOpenRequestCommand {
    private Long authId;

    public Long getAuthId() {
        return authId;
    }

    public void setAuthId(Long authId) {
        this.authId = authId;
    }
}
