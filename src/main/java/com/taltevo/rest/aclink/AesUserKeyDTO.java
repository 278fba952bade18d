/*
 * A user's door key as the server sends it. It names the door by id, name and hardware id, and
 * carries the secret, rights flags, key type and times.
 */
package com.taltevo.rest.aclink;

/** A door key of the user: the door it opens (by hardware id), its secret and its rights. */
public class AesUserKeyDTO {
    private Long id;
    private Long userId;
    /**
     * AclinkRemoteOpenCommand takes an authId to open a door through the server.
     */
    private Long authId;
    private Long doorId;
    /**
     * Same kind of hardware id that AclinkSyncTimerCommand sends for a lock.
     */
    private String hardwareId;
    private String doorName;
    private String secret;
    /**
     * Byte flag for remote opening.
     */
    private Byte rightRemote;
    /**
     * Byte flag for opening by face.
     */
    private Byte rightFaceOpen;
    private Byte keyType;
    /**
     * Milliseconds, as the name says.
     */
    private Long createTimeMs;
    /**
     * Compare it with createTimeMs in the same units.
     */
    private Long expireTimeMs;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getAuthId() {
        return authId;
    }

    public Long getDoorId() {
        return doorId;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public String getDoorName() {
        return doorName;
    }

    public String getSecret() {
        return secret;
    }

    public Byte getRightRemote() {
        return rightRemote;
    }

    public Byte getRightFaceOpen() {
        return rightFaceOpen;
    }

    public Byte getKeyType() {
        return keyType;
    }

    public Long getCreateTimeMs() {
        return createTimeMs;
    }

    public Long getExpireTimeMs() {
        return expireTimeMs;
    }
}
