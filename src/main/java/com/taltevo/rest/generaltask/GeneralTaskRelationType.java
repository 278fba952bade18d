package com.taltevo.rest.generaltask;

/** How a task relates to the user: the task list it is in. */
public enum GeneralTaskRelationType {
    TODO_LIST((byte) 1),
    DONE_LIST((byte) 2),
    APPLY((byte) 3),
    CARBON_COPY((byte) 4),
    SUPERVISE((byte) 5);

    private final Byte code;

    GeneralTaskRelationType(Byte code) {
        this.code = code;
    }

    /** Null for null or an unknown code. */
    public static GeneralTaskRelationType fromCode(Byte code) {
        for (GeneralTaskRelationType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
