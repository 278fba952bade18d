package com.taltevo.rest.flow;

/** Which case list a case was opened from. NONE (-1) is no list. */
public enum FlowCaseSearchType {
    NONE((byte) -1),
    APPLIER((byte) 0),
    TODO_LIST((byte) 1),
    DONE_LIST((byte) 2),
    SUPERVISOR((byte) 3);

    private final Byte code;

    FlowCaseSearchType(Byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }

    /** Null for null or an unknown code. */
    public static FlowCaseSearchType fromCode(Byte code) {
        for (FlowCaseSearchType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
