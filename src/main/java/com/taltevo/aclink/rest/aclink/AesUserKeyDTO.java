/*
 * One row of the admin key listing: its own id, the authorization id it carries and the door name.
 */
package com.taltevo.aclink.rest.aclink;

public class AesUserKeyDTO {
    private Long id;
    private Long authId;
    private String doorName;

    public Long getId() {
        return id;
    }

    public Long getAuthId() {
        return authId;
    }

    public String getDoorName() {
        return doorName;
    }
}
