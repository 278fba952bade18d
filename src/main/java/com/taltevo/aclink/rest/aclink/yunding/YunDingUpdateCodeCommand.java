/*
 * Request pairing an authorization id with a new password string; both are set through setters and
 * neither is checked here for null.
 */
package com.taltevo.aclink.rest.aclink.yunding;

public class YunDingUpdateCodeCommand {
    private Long authId;
    private String password;

    public Long getAuthId() {
        return authId;
    }

    public void setAuthId(Long authId) {
        this.authId = authId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
