package com.taltevo.aclink.rest.aclink.yunding;

public class CheckVerifyCodeResponse {
    private Long verifiedTime;

    public Long getVerifiedTime() {
        return verifiedTime;
    }
}
