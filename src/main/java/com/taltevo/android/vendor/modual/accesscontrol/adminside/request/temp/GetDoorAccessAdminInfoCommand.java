package com.taltevo.android.vendor.modual.accesscontrol.adminside.request.temp;

/** Asks for the door record of a hardware id. */
public class GetDoorAccessAdminInfoCommand {
    private String hardwareId;

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }
}
