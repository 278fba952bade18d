/*
 * Holds a jwe string and an instance id side by side, both read through getters.
 */
package com.taltevo.aclink.rest.aclink.wallet;

public class WalletHuaweiCreateJweResponse {
    private String jwe;
    private Long instanceId;

    public String getJwe() {
        return jwe;
    }

    public Long getInstanceId() {
        return instanceId;
    }
}
