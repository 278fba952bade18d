package com.taltevo.rest.flow;

/** The role a user has on a flow case. */
public enum FlowUserType {
    APPLIER("applier"),
    PROCESSOR("processor"),
    SUPERVISOR("supervisor"),
    NO_USER("no_user");

    private final String code;

    FlowUserType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** Null for null or an unknown code. */
    public static FlowUserType fromCode(String code) {
        for (FlowUserType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
