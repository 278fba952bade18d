package com.taltevo.rest.aclink;

/** The newest firmware for a door and what it brings. */
public class CheckFirmwareVersionResponse {
    private String bleMsg;
    private String bleVersion;
    private String wifiMsg;
    private String wifiVersion;

    public String getBleMsg() {
        return bleMsg;
    }

    public String getBleVersion() {
        return bleVersion;
    }

    public String getWifiMsg() {
        return wifiMsg;
    }

    public String getWifiVersion() {
        return wifiVersion;
    }
}
