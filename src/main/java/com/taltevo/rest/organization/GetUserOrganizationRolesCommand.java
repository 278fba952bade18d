package com.taltevo.rest.organization;

/** Asks for the signed-in user's role in one organization. */
public class GetUserOrganizationRolesCommand {
    private Long organizationId;

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }
}
