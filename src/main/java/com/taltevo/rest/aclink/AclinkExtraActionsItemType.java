package com.taltevo.rest.aclink;

/** The kinds of further actions of a key. */
public enum AclinkExtraActionsItemType {
    HOTLINE((byte) 1);

    private final byte code;

    AclinkExtraActionsItemType(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}
