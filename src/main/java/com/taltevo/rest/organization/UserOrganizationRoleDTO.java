package com.taltevo.rest.organization;

/** A user's role in an organization: one of the UserEnterpriseRole values, or none yet. */
public class UserOrganizationRoleDTO {
    private String role;

    public String getRole() {
        return role;
    }
}
