package com.taltevo.aclink.rest.aclink.yunding;

public class YunDingUpdateCodeResponse {
    private String newCode;
    private String oldCode;

    public String getNewCode() {
        return newCode;
    }

    public String getOldCode() {
        return oldCode;
    }
}
