/*
 * Request body of two boxed ids, organization and user. If it is rendered with JsonHelper's
 * default Gson, an id left unset is omitted from the JSON.
 */
package com.taltevo.rest.neworganization;

/** Asks for a user's contact record in an organization. */
public class FindArchivesContactCommand {
    private Long organizationId;
    private Long userId;

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
