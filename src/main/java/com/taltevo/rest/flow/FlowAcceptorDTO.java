package com.taltevo.rest.flow;

/** The user a dispatched case goes to. */
public class FlowAcceptorDTO {
    private Long userId;

    public Long getUserId() {
        return userId;
    }
}
