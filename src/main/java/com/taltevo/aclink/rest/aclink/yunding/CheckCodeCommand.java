/*
 * Request carrying a check code string and an authorization id, both set through setters before
 * sending.
 */
package com.taltevo.aclink.rest.aclink.yunding;

public class CheckCodeCommand {
    private String checkCode;
    private Long authId;

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public Long getAuthId() {
        return authId;
    }

    public void setAuthId(Long authId) {
        this.authId = authId;
    }
}
