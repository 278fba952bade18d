package com.taltevo.android.vendor.modual.accesscontrol.customization.model;

/** An owner doors can belong to: a company (type 1) or a community (type 0). */
public class AccessCategory {
    private String name;
    private long id;
    private byte owerType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public byte getOwerType() {
        return owerType;
    }

    public void setOwerType(byte owerType) {
        this.owerType = owerType;
    }
}
