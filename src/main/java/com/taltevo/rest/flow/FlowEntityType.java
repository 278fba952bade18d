/*
 * Maps four entity kinds to boxed Byte codes 1 to 4; compare codes with equals, because they are
 * objects.
 */
package com.taltevo.rest.flow;

/** What a chosen entity id names. */
public enum FlowEntityType {
    FLOW_USER((byte) 1),
    FLOW_SELECTION((byte) 2),
    FLOW_DEPARTMENT_MEMBER((byte) 3),
    FLOW_JOB_POSITION_MEMBER((byte) 4);

    private final Byte code;

    FlowEntityType(Byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }
}
