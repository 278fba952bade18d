package com.taltevo.rest.common;

/** A yes/no flag as the server sends it: 1 for true, 0 for false. */
public enum TrueOrFalseFlag {
    FALSE((byte) 0), TRUE((byte) 1);

    private final byte code;

    TrueOrFalseFlag(byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }

    /** The flag with this code, or null for null or an unknown code. */
    public static TrueOrFalseFlag fromCode(Byte code) {
        if (code == null) {
            return null;
        }
        for (TrueOrFalseFlag flag : values()) {
            if (flag.code == code) {
                return flag;
            }
        }
        return null;
    }
}
