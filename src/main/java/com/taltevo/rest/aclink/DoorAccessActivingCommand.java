/*
 * Holds what a door sends when it asks for its activation command: hardware id, firmware version,
 * the rsaAclinkPub string and the door's name, display name, address and description texts. Each
 * field is set through its own setter and none can be read back from this class, so any field
 * never set stays null.
 */
package com.taltevo.rest.aclink;

/** Asks the server for the activation command of a door (old firmware). */
public class DoorAccessActivingCommand {
    private String hardwareId;
    private String firwareVer;
    private String rsaAclinkPub;
    private String name;
    private String displayName;
    private String address;
    private String description;

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setFirwareVer(String firwareVer) {
        this.firwareVer = firwareVer;
    }

    public void setRsaAclinkPub(String rsaAclinkPub) {
        this.rsaAclinkPub = rsaAclinkPub;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
