/*
 * Lists the eighteen step kinds a button can take, each with a lowercase text code, and turns a
 * code back into its constant with a linear scan over values().
 */
package com.taltevo.rest.flow;

/** What firing a button does; the code is what the server sends. */
public enum FlowStepType {
    NO_STEP("no_step"),
    START_STEP("start_step"),
    APPROVE_STEP("approve_step"),
    REJECT_STEP("reject_step"),
    TRANSFER_STEP("transfer_step"),
    COMMENT_STEP("comment_step"),
    END_STEP("end_step"),
    ABSORT_STEP("absort_step"),
    REMINDER_STEP("reminder_step"),
    SUPERVISE("supervise"),
    SUSPEND_STEP("suspend_step"),
    ABORT_SUSPEND_STEP("abort_suspend_step"),
    EVALUATE_STEP("evaluate_step"),
    EDIT_FORM("edit_form"),
    CREATE_PROCESSOR("create_processor"),
    CREATE_SUPERVISOR("create_supervisor"),
    DISPATCH("dispatch"),
    ACCEPT("accept");

    private final String code;

    FlowStepType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** Null for null or an unknown code. */
    public static FlowStepType fromCode(String code) {
        for (FlowStepType type : values()) {
            // Calling equals on the constant's code, which is never null, lets a null argument
            // fall through to null instead of throwing. The match is case-sensitive:
            // "approve_step" gives APPROVE_STEP, while "APPROVE_STEP" finds nothing.
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
