package com.taltevo.rest.orgmember;

/** Lists the members of one organization or department. */
public class ListOrganizationMembersCommand {
    private Long organizationId;

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }
}
