package com.taltevo.android.vendor.modual.accesscontrol.adminside.model;

/** A Wi-Fi network given to a door; posted on EventBus once the door took it. */
public class WifiConfig {
    private String wifiSsid;
    private String wifiPwd;

    public WifiConfig(String wifiSsid, String wifiPwd) {
        this.wifiSsid = wifiSsid;
        this.wifiPwd = wifiPwd;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public String getWifiPwd() {
        return wifiPwd;
    }
}
