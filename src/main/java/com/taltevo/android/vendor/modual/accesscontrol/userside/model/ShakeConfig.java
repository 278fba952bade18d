package com.taltevo.android.vendor.modual.accesscontrol.userside.model;

/** Shake-to-open: whether it is on, and the door device it opens. */
public class ShakeConfig {
    private boolean shake;
    private String macAddress;

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
