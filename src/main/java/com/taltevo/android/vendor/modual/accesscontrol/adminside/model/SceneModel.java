/*
 * Holds the owner that admin requests are made for: its type as a byte, its id and its name, with
 * plain getters and setters that check nothing.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside.model;

/** The owner the admin screens work for: a community (type 0) or an organization. */
public class SceneModel {
    /**
     * A byte, so only values from -128 to 127 fit.
     */
    private byte ownerType;
    private long ownerId;
    private String sceneName;

    public byte getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(byte ownerType) {
        this.ownerType = ownerType;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }
}
