package com.taltevo.rest.aclink;

/** Lists the door groups of an owner (0 community, 1 organization). */
public class ListDoorGroupCommand {
    private Long ownerId;
    private Byte ownerType;

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerType(Byte ownerType) {
        this.ownerType = ownerType;
    }
}
