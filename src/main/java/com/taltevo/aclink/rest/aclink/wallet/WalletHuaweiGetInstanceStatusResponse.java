/*
 * Reports an instance by its id together with an InstanceResponse holding the instance string and
 * its byte status.
 */
package com.taltevo.aclink.rest.aclink.wallet;

import com.taltevo.aclink.rest.aclink.wallet.huawei.InstanceResponse;

public class WalletHuaweiGetInstanceStatusResponse {
    private Long instanceId;
    private InstanceResponse instanceResponse;

    public Long getInstanceId() {
        return instanceId;
    }

    public InstanceResponse getInstanceResponse() {
        return instanceResponse;
    }
}
