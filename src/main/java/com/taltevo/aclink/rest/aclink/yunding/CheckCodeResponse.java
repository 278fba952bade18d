/*
 * Holds one check code string, read through its getter.
 */
package com.taltevo.aclink.rest.aclink.yunding;

public class CheckCodeResponse {
    private String checkCode;

    public String getCheckCode() {
        return checkCode;
    }
}
