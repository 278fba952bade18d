/*
 * Carries a WalletHuaweiGetInstanceStatusResponse as its body on top of RestResponseBase;
 * getResponse may be null.
 */
package com.taltevo.aclink.rest.aclink.wallet;

import com.taltevo.rest.RestResponseBase;

public class WalletHuaweiGetInstanceStatusRestResponse extends RestResponseBase {
    private WalletHuaweiGetInstanceStatusResponse response;

    public WalletHuaweiGetInstanceStatusResponse getResponse() {
        return response;
    }
}
