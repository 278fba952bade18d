package com.taltevo.rest.aclink;

/** The details of one of the user's keys. */
public class GetUserKeyInfoCommand {
    private Long authId;

    public void setAuthId(Long authId) {
        this.authId = authId;
    }
}
