/*
 * Wraps a single InstanceResponse, which pairs an instance string with a byte status.
 */
package com.taltevo.aclink.rest.aclink.wallet;

import com.taltevo.aclink.rest.aclink.wallet.huawei.InstanceResponse;

public class WalletHuaweiConfirmInstanceAddSuccessResponse {
    private InstanceResponse instanceResponse;

    public InstanceResponse getInstanceResponse() {
        return instanceResponse;
    }
}
