/*
 * Request carrying one verification code string, set through its setter.
 */
package com.taltevo.aclink.rest.aclink.yunding;

public class CheckVerifyCodeCommand {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
