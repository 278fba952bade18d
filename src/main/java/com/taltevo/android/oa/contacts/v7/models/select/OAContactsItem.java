package com.taltevo.android.oa.contacts.v7.models.select;

/**
 * An item of the contacts selector: a person, a department or a job position, with the DTO it
 * stands for (see ContactDataConvertor), and its status in the selection (callers use 2 for an
 * item picked before, 3 for a preset one).
 */
public class OAContactsItem {
    private final OAContactsItemType itemType;
    private final Object data;
    private int status;

    public OAContactsItem(OAContactsItemType itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    public OAContactsItemType getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
