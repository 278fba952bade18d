/*
 * Request carrying a user id and an owner, given by owner id and byte owner type; each field is
 * mutable through its setter and none is checked here.
 */
package com.taltevo.aclink.rest.aclink;

public class EmptyPhotoInfoByUserIdCommand {
    private Long ownerId;
    private Byte ownerType;
    private Long userId;

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Byte getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(Byte ownerType) {
        this.ownerType = ownerType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
