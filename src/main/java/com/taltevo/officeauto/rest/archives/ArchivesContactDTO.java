package com.taltevo.officeauto.rest.archives;

/** A user's contact record in an organization. */
public class ArchivesContactDTO {
    private Long detailId;

    public Long getDetailId() {
        return detailId;
    }
}
