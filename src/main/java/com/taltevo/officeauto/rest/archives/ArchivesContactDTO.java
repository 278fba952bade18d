/*
 * Links a contact record to a user and an organization.
 */
package com.taltevo.officeauto.rest.archives;

/** A user's contact record in an organization. */
public class ArchivesContactDTO {
    /**
     * Id of this contact record.
     */
    private Long detailId;
    /**
     * Id of the user the record describes.
     */
    private Long targetId;
    private String contactName;
    /**
     * Organization that holds the record.
     */
    private Long organizationId;

    public Long getDetailId() {
        return detailId;
    }

    public Long getTargetId() {
        return targetId;
    }

    public String getContactName() {
        return contactName;
    }

    public Long getOrganizationId() {
        return organizationId;
    }
}
