package com.taltevo.rest.group;

/** The state of a membership (of a family, an organization): waiting to be verified, or active. */
public enum GroupMemberStatus {
    WAITING_FOR_APPROVAL((byte) 1), ACTIVE((byte) 3);

    private final byte code;

    GroupMemberStatus(byte code) {
        this.code = code;
    }

    public static GroupMemberStatus fromCode(Byte code) {
        if (code != null) {
            for (GroupMemberStatus status : values()) {
                if (status.code == code) {
                    return status;
                }
            }
        }
        return null;
    }
}
