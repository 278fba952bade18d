/*
 * Maps the four case states to primitive byte codes 1 to 4; unlike the other flow enums it has no
 * lookup from a code back to a constant.
 */
package com.taltevo.rest.flow;

/** The state of a flow case. */
public enum FlowCaseStatus {
    PROCESS((byte) 1),
    FINISHED((byte) 2),
    ABSORTED((byte) 3),
    SUSPEND((byte) 4);

    private final byte code;

    FlowCaseStatus(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}
