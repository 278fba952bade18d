/*
 * Pairs an instance string with a byte status; both are read only through getters.
 */
package com.taltevo.aclink.rest.aclink.wallet.huawei;

public class InstanceResponse {
    private String instance;
    private Byte status;

    public String getInstance() {
        return instance;
    }

    public Byte getStatus() {
        return status;
    }
}
