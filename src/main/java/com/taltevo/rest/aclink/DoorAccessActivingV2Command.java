/*
 * Holds what is sent to create a door record and ask for its activation command. Compared with
 * DoorAccessActivingCommand, it has no rsaAclinkPub field and adds a group id, an owner given as
 * ownerType with ownerId, and building, floor and address ids. Every field has a setter and none
 * has a getter.
 */
package com.taltevo.rest.aclink;

/** Creates a door record to be activated and asks for its activation command. */
public class DoorAccessActivingV2Command {
    private String hardwareId;
    private String firwareVer;
    private String name;
    private String displayName;
    private String description;
    private String address;
    private Long groupId;
    private Byte ownerType;
    private Long ownerId;
    private Long builidngId;
    /**
     * floorNum is a String, unlike the numeric ids around it, so a floor label need not be a
     * number.
     */
    private String floorNum;
    private Long addressId;

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setFirwareVer(String firwareVer) {
        this.firwareVer = firwareVer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setOwnerType(Byte ownerType) {
        this.ownerType = ownerType;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * The setter keeps the builidngId spelling, so any code or mapping keyed on the property name
     * must use that same spelling.
     */
    public void setBuilidngId(Long builidngId) {
        this.builidngId = builidngId;
    }

    public void setFloorNum(String floorNum) {
        this.floorNum = floorNum;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }
}
