/*
 * Carries a door id and its BLE and Wi-Fi firmware versions. It has setters only, and doorId is a
 * Long, so it stays null when never set.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside.request.temp;

/** Asks whether newer firmware exists for a door. */
public class CheckFirmwareVersion1Command {
    private Long doorId;
    private String bleVer;
    private String wifiVer;

    public void setDoorId(Long doorId) {
        this.doorId = doorId;
    }

    public void setBleVer(String bleVer) {
        this.bleVer = bleVer;
    }

    public void setWifiVer(String wifiVer) {
        this.wifiVer = wifiVer;
    }
}
