package com.taltevo.rest.aclink;

/** A door record id with the command for that door. */
public class DoorMessage {
    private Long doorId;
    private AclinkMessage body;

    public Long getDoorId() {
        return doorId;
    }

    public AclinkMessage getBody() {
        return body;
    }
}
