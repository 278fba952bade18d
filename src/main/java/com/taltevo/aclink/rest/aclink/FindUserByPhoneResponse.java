/*
 * Holds a user id with an organization name and a family name, all read through getters.
 */
package com.taltevo.aclink.rest.aclink;

public class FindUserByPhoneResponse {
    private Long userId;
    private String orgName;
    private String familyName;

    public Long getUserId() {
        return userId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getFamilyName() {
        return familyName;
    }
}
