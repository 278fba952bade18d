package com.taltevo.rest.aclink;

/** A further action of a key, such as the door's hotline. */
public class AclinkKeyExtraActionsDTO {
    private Byte extraActionType;
    private String extraActionContent;

    public Byte getExtraActionType() {
        return extraActionType;
    }

    public String getExtraActionContent() {
        return extraActionContent;
    }
}
