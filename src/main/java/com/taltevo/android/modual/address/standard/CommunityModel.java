/*
 * Holds a community's fields and is filled through setters. Only id, name, type and fullPinyin can
 * be read back; the rest are write-only here.
 */
package com.taltevo.android.modual.address.standard;

/** A community as the app keeps it locally (CommunityCache). */
public class CommunityModel {
    /**
     * Stays 0 until setId is called. CommunityHelper.getCommunityId returns it boxed for the first
     * cached community.
     */
    private long id;
    private String name;
    /**
     * A byte, so any value set must fit the range -128 to 127.
     */
    private byte type;
    private String capitalPinyin;
    private String aliasName;
    private String backgroundImgUrl;
    private String fullPinyin;
    /**
     * A primitive, so a value that was never set reads as 0, not null.
     */
    private int namespaceId;
    private int status;
    private byte priorityDisplay;
    private int defaultOrder;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setCapitalPinyin(String capitalPinyin) {
        this.capitalPinyin = capitalPinyin;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public String getFullPinyin() {
        return fullPinyin;
    }

    public void setFullPinyin(String fullPinyin) {
        this.fullPinyin = fullPinyin;
    }

    public void setNamespaceId(int namespaceId) {
        this.namespaceId = namespaceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPriorityDisplay(byte priorityDisplay) {
        this.priorityDisplay = priorityDisplay;
    }

    public void setDefaultOrder(int defaultOrder) {
        this.defaultOrder = defaultOrder;
    }
}
