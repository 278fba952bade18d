package com.taltevo.rest.flow;

/** Where a task list is shown: the task management screen or the personal center. */
public enum FlowCaseLocationType {
    TASK_MANAGEMENT("task_management"),
    PERSONAL_CENTER("personal_center");

    private final String code;

    FlowCaseLocationType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** Null for null or an unknown code. */
    public static FlowCaseLocationType fromCode(String code) {
        for (FlowCaseLocationType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
