package com.taltevo.rest.user;

/** Turns shake-to-open on or off for the door of a hardware id. */
public class UpdateShakeOpenDoorCommand {
    private Byte shakeOpenDoor;
    private String hardwareId;

    public void setShakeOpenDoor(Byte shakeOpenDoor) {
        this.shakeOpenDoor = shakeOpenDoor;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }
}
