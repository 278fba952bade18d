/*
 * Holds one phone number string, read through its getter.
 */
package com.taltevo.aclink.rest.aclink.yunding;

public class SendVerifyCodeResponse {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
