/*
 * Compact view of one door authorization as listed for a user: the door and owner names, the
 * authorization's id and type, a group name, a validity status and end soft key fields, plus
 * device fields such as a hardware id, a key and two IV strings. It fills both the top list and
 * the regular list of a user's authorizations.
 */
package com.taltevo.aclink.rest.aclink;

import com.google.gson.JsonObject;

public class DoorAuthLiteDTO {
    private String doorName;
    private String ownerName;
    private Byte authType;
    private Long authId;
    private String groupName;
    private String aesIv;
    private String hardwareId;
    private String key;
    private String rsaIv;
    private Byte validStatus;
    private Byte endSoftKeyTemplate;
    private String endSoftKeyStatus;
    /**
     * Free-form Gson JSON object of extra data, kept untyped; it may be null.
     */
    private JsonObject extra;

    public String getDoorName() {
        return doorName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public Byte getAuthType() {
        return authType;
    }

    public Long getAuthId() {
        return authId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * groupName is the only field with a setter, so it alone can be changed after the object is
     * filled.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAesIv() {
        return aesIv;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public String getKey() {
        return key;
    }

    public String getRsaIv() {
        return rsaIv;
    }

    public Byte getValidStatus() {
        return validStatus;
    }

    public Byte getEndSoftKeyTemplate() {
        return endSoftKeyTemplate;
    }

    public String getEndSoftKeyStatus() {
        return endSoftKeyStatus;
    }

    public JsonObject getExtra() {
        return extra;
    }
}
