/*
 * A plain Serializable holder for one cached door key, with a getter and setter for each field and
 * no checks on any value. Because it is Serializable, it can travel as an intent extra or be
 * written with Java serialization, as long as every field stays serializable.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.model;

import java.io.Serializable;

/** A door key of the user as cached on the phone: the lock's MAC and its Base64 secret. */
public class KeyItem implements Serializable {
    private String macAddress;
    /**
     * The secret sits in this object as text and goes wherever the object is serialized.
     */
    private String key;
    private String displayName;
    private String driver;
    /**
     * These primitive longs read 0 when never set, so a 0 id or time cannot be told apart from a
     * real value of 0.
     */
    private long doorId;
    private long authId;
    private long keyId;
    private long startTimeMills;
    private long endTimeMills;
    private byte keyType;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public long getDoorId() {
        return doorId;
    }

    public void setDoorId(long doorId) {
        this.doorId = doorId;
    }

    public long getAuthId() {
        return authId;
    }

    public void setAuthId(long authId) {
        this.authId = authId;
    }

    public long getKeyId() {
        return keyId;
    }

    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    public long getStartTimeMills() {
        return startTimeMills;
    }

    public void setStartTimeMills(long startTimeMills) {
        this.startTimeMills = startTimeMills;
    }

    public long getEndTimeMills() {
        return endTimeMills;
    }

    public void setEndTimeMills(long endTimeMills) {
        this.endTimeMills = endTimeMills;
    }

    public byte getKeyType() {
        return keyType;
    }

    public void setKeyType(byte keyType) {
        this.keyType = keyType;
    }
}
