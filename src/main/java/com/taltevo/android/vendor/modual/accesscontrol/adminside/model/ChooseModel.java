package com.taltevo.android.vendor.modual.accesscontrol.adminside.model;

/** A row of a picker: its id and name, and what the picker keeps with it. */
public class ChooseModel {
    private long id;
    private String name;
    private Object data;
    private long parentId;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }
}
