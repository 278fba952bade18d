/*
 * A repair task known by its own id and by the owner it belongs to.
 */
package com.taltevo.customsp.rest.pmtask;

/** A repair task. */
public class PmTaskDTO {
    private Long id;
    /**
     * Read together with ownerType.
     */
    private Long ownerId;
    private String ownerType;

    public Long getId() {
        return id;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public String getOwnerType() {
        return ownerType;
    }
}
