/*
 * Keeps a user id next to that user's door authorizations so a list can be told apart by user. It
 * has getters and setters only, with no checks.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside.model;

import com.taltevo.rest.aclink.DoorAuthLiteDTO;

import java.util.List;

/** The door authorizations of one user, as cached. */
public class UserNewKey {
    private long userId;
    private List<DoorAuthLiteDTO> auths;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<DoorAuthLiteDTO> getAuths() {
        return auths;
    }

    public void setAuths(List<DoorAuthLiteDTO> auths) {
        this.auths = auths;
    }
}
