package com.taltevo.rest.orgmember;

/** Asks for the contacts (members) of an organization. */
public class ListOrganizationContactsCommand {
    private Long organizationId;

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }
}
