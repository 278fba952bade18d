package com.taltevo.rest.user;

/** Asks for another user's public profile. */
public class GetUserSnapshotInfoCommand {
    private Long uid;

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
