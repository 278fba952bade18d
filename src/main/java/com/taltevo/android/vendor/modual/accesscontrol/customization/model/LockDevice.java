/*
 * Holds one lock seen in a BLE scan, with the details that the cached key and the server add to
 * it, as plain settable fields. Identity rests only on the device address, which is compared
 * without regard to case. equals and hashCode follow that rule, so the same lock seen again under
 * a differently cased address counts once in a list or set. Ordering uses only the signal
 * strength, with the strongest first, so sorting a scan result puts the nearest lock at the head.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.model;

/**
 * A door lock found by a BLE scan, with what the cached key and the server say of it. Two are
 * equal when they have the same address; the nearer (stronger signal) sorts first.
 */
public class LockDevice implements Comparable<LockDevice> {
    /**
     * The only field that equals and hashCode read; it may be null, and all null-address devices
     * are equal to one another.
     */
    private String deviceAddress;
    private String displayName;
    private long doorId;
    private String btName;
    private String lockVersion;
    /**
     * Has a setter but no getter here; compareTo reads it directly from both objects.
     */
    private int deviceRssi;
    private long authId;
    private long keyId;
    private byte keyType;
    private byte deviceType;
    private byte role;
    private long startTimeMills;
    private long endTimeMills;
    private boolean connectNet;
    private byte upgradePermissions;
    private String newVersion;

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getDoorId() {
        return doorId;
    }

    public void setDoorId(long doorId) {
        this.doorId = doorId;
    }

    public String getBtName() {
        return btName;
    }

    public void setBtName(String btName) {
        this.btName = btName;
    }

    public String getLockVersion() {
        return lockVersion;
    }

    public void setLockVersion(String lockVersion) {
        this.lockVersion = lockVersion;
    }

    public void setDeviceRssi(int deviceRssi) {
        this.deviceRssi = deviceRssi;
    }

    public void setAuthId(long authId) {
        this.authId = authId;
    }

    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    public void setKeyType(byte keyType) {
        this.keyType = keyType;
    }

    public byte getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(byte deviceType) {
        this.deviceType = deviceType;
    }

    public byte getRole() {
        return role;
    }

    public void setRole(byte role) {
        this.role = role;
    }

    public void setStartTimeMills(long startTimeMills) {
        this.startTimeMills = startTimeMills;
    }

    public void setEndTimeMills(long endTimeMills) {
        this.endTimeMills = endTimeMills;
    }

    public void setConnectNet(boolean connectNet) {
        this.connectNet = connectNet;
    }

    public byte getUpgradePermissions() {
        return upgradePermissions;
    }

    public void setUpgradePermissions(byte upgradePermissions) {
        this.upgradePermissions = upgradePermissions;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    @Override
    public int compareTo(LockDevice other) {
        // The arguments are reversed so that a higher RSSI sorts first. For this = -50 and other =
        // -70, compare(-70, -50) is -1, so the -50 device comes first.
        return Integer.compare(other.deviceRssi, deviceRssi);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LockDevice)) {
            return false;
        }
        String address = ((LockDevice) o).deviceAddress;
        // Two null addresses are equal, and a null address never equals a non-null one. Other
        // objects, and null, give false from the instanceof check.
        return deviceAddress == null ? address == null : deviceAddress.equalsIgnoreCase(address);
    }

    @Override
    public int hashCode() {
        // Upper-casing before hashing keeps hashCode consistent with the case-insensitive equals:
        // "aa:bb" and "AA:BB" hash alike. A null address hashes to 0.
        return deviceAddress == null ? 0 : deviceAddress.toUpperCase().hashCode();
    }
}
