/*
 * Maps each owner kind to a one-byte code and back.
 */
package com.taltevo.aclink.rest.aclink;

/** The owner kinds of door-access settings. */
public enum AclinkValueOwnerType {
    COMMUNITY((byte) 0),
    ENTERPRISE((byte) 1);

    private final byte code;

    AclinkValueOwnerType(byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }

    /**
     * Scans the constants and returns the one whose code equals the unboxed argument, so
     * fromCode((byte) 1) gives ENTERPRISE; null, or an unmatched code such as 5, gives null.
     */
    public static AclinkValueOwnerType fromCode(Byte code) {
        if (code != null) {
            for (AclinkValueOwnerType t : values()) {
                if (t.code == code) {
                    return t;
                }
            }
        }
        return null;
    }
}
