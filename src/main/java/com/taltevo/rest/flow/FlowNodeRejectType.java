package com.taltevo.rest.flow;

/** Where a reject goes: PROCESSOR_CHOOSE lets the processor pick an earlier node. */
public enum FlowNodeRejectType {
    PROCESSOR_CHOOSE((byte) 1);

    private final Byte code;

    FlowNodeRejectType(Byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }

    /** Null for null or an unknown code. */
    public static FlowNodeRejectType fromCode(Byte code) {
        for (FlowNodeRejectType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
