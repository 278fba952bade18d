/*
 * Request to check one privilege, named by a free-text type string, for the app given by its id;
 * the caller sets both fields before sending.
 */
package com.taltevo.aclink.rest.aclink;

public class CheckAclinkPrivilegeCommand {
    private Long appId;
    private String privilegeType;

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public String getPrivilegeType() {
        return privilegeType;
    }

    public void setPrivilegeType(String privilegeType) {
        this.privilegeType = privilegeType;
    }
}
