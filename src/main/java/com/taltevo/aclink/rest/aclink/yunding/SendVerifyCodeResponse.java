package com.taltevo.aclink.rest.aclink.yunding;

public class SendVerifyCodeResponse {
    private String phone;
    private Integer expireSeconds;

    public String getPhone() {
        return phone;
    }

    public Integer getExpireSeconds() {
        return expireSeconds;
    }
}
