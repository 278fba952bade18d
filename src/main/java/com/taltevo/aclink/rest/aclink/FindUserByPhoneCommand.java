/*
 * Request carrying a phone number plus an owner id and byte owner type, each set through its
 * setter before the request is sent; none is checked here, so each may be null.
 */
package com.taltevo.aclink.rest.aclink;

public class FindUserByPhoneCommand {
    private String phone;
    private Long ownerId;
    private Byte ownerType;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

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
}
