package com.taltevo.rest.aclink;

import java.io.Serializable;

/** A door authorization of the user, in short: which door (by hardware id) it opens. */
public class DoorAuthLiteDTO implements Serializable {
    private Long id;
    private Long doorId;
    private String hardwareId;
    private String doorName;
    private String ownerName;
    private byte authType;

    public DoorAuthLiteDTO() {
    }

    /** A door of the user's keys, as the shake door chooser lists it. */
    public DoorAuthLiteDTO(Long doorId, String doorName, String hardwareId) {
        this.doorId = doorId;
        this.doorName = doorName;
        this.hardwareId = hardwareId;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public Long getId() {
        return id;
    }

    public Long getDoorId() {
        return doorId;
    }

    public String getDoorName() {
        return doorName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public byte getAuthType() {
        return authType;
    }
}
