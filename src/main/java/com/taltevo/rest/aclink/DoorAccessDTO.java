/*
 * Holds one door record for reading: its identity and names, location, lock type and version,
 * creation data, owner-side names and the limits set on keys, such as maxDuration and maxCount.
 * Each field has a getter that returns the stored value, except getCreateTime, which converts
 * milliseconds into a Timestamp. displayName is the only field that can also be set.
 */
package com.taltevo.rest.aclink;

import java.sql.Timestamp;

/**
 * A door record as its admin sees it. The creation time travels as milliseconds.
 */
public class DoorAccessDTO {
    private Long id;
    private String displayName;
    private String address;
    private String description;
    private String localAesKey;
    private AclinkServerDTO server;
    private Double latitude;
    private Double longitude;
    private Byte ownerType;
    private Byte doorType;
    private String version;
    private String hardwareId;
    private Long createTime;
    private String creatorName;
    private String communityName;
    private String buildingName;
    private String floorName;
    private String organizationName;
    private String addressDetail;
    private Integer maxDuration;
    private Integer maxCount;
    /**
     * The defualtInvalidDuration spelling is part of the property name and its getter, so code or
     * mappings keyed on the name must match it exactly.
     */
    private Integer defualtInvalidDuration;
    private Byte enableAmount;
    private Byte enableDuration;
    /**
     * This is a primitive byte, unlike the Byte fields around it: it is 0 when never set, and
     * getLinkStatus can never return null.
     */
    private byte linkStatus;
    private Byte role;

    public Long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getLocalAesKey() {
        return localAesKey;
    }

    public AclinkServerDTO getServer() {
        return server;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Byte getOwnerType() {
        return ownerType;
    }

    public Byte getDoorType() {
        return doorType;
    }

    public String getVersion() {
        return version;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    /**
     * Builds a new Timestamp on every call, so a caller can change the returned object without
     * touching this record; null stays null, and createTime 1500 gives a Timestamp whose getTime()
     * is 1500.
     */
    public Timestamp getCreateTime() {
        return createTime == null ? null : new Timestamp(createTime);
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getMaxDuration() {
        return maxDuration;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public Integer getDefualtInvalidDuration() {
        return defualtInvalidDuration;
    }

    public Byte getEnableAmount() {
        return enableAmount;
    }

    public Byte getEnableDuration() {
        return enableDuration;
    }

    public byte getLinkStatus() {
        return linkStatus;
    }

    public Byte getRole() {
        return role;
    }
}
