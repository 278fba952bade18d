/*
 * One user key: the authorization id and its byte mode, the door and owner names, and
 * authRuleAllowDoorAccess, a string this class leaves uninterpreted; all are read only through
 * getters.
 */
package com.taltevo.aclink.rest.aclink.key;

public class UserKeyDTO {
    private String authRuleAllowDoorAccess;
    private String doorName;
    private String ownerName;
    private Byte authMode;
    private Long authId;

    public String getAuthRuleAllowDoorAccess() {
        return authRuleAllowDoorAccess;
    }

    public String getDoorName() {
        return doorName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public Byte getAuthMode() {
        return authMode;
    }

    public Long getAuthId() {
        return authId;
    }
}
