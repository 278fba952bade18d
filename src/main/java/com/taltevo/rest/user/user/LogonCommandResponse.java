package com.taltevo.rest.user.user;

/** A successful sign-in: the user and the session the app sends with its calls. */
public class LogonCommandResponse {
    private Long uid;
    private String sessionId;

    public Long getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }
}
