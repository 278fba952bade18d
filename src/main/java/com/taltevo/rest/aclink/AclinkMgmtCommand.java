package com.taltevo.rest.aclink;

/** Asks for the command that sets the Wi-Fi of a door. */
public class AclinkMgmtCommand {
    private Long doorId;
    private String wifiSsid;
    private String wifiPwd;

    public void setDoorId(Long doorId) {
        this.doorId = doorId;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public void setWifiPwd(String wifiPwd) {
        this.wifiPwd = wifiPwd;
    }
}
