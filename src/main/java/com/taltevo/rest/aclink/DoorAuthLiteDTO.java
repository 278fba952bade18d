package com.taltevo.rest.aclink;

import java.io.Serializable;

/** A door authorization of the user, in short: which door (by hardware id) it opens. */
public class DoorAuthLiteDTO implements Serializable {
    private Long id;
    private Long doorId;
    private String hardwareId;
    private String doorName;

    public String getHardwareId() {
        return hardwareId;
    }
}
