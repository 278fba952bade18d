package com.taltevo.android.modual.address.standard;

/**
 * One of the user's addresses as the app keeps it locally (AddressCache): a community (family,
 * type 0) or an organization (company, type 1), with its sites as AddressUserDTO JSON.
 */
public class AddressModel {
    private long id;
    private byte type;
    private String name;
    private String displayName;
    private int status;
    private String addressJson;
    private int memberCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddressJson() {
        return addressJson;
    }

    public void setAddressJson(String addressJson) {
        this.addressJson = addressJson;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }
}
