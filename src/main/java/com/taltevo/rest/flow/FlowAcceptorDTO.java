package com.taltevo.rest.flow;

/** The user a dispatched case goes to. */
public class FlowAcceptorDTO {
    private Long userId;
    private String userName;

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
