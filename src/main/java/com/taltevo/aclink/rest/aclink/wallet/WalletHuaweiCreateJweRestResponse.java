/*
 * Carries a WalletHuaweiCreateJweResponse as its body on top of RestResponseBase; getResponse may
 * return null.
 */
package com.taltevo.aclink.rest.aclink.wallet;

import com.taltevo.rest.RestResponseBase;

public class WalletHuaweiCreateJweRestResponse extends RestResponseBase {
    private WalletHuaweiCreateJweResponse response;

    public WalletHuaweiCreateJweResponse getResponse() {
        return response;
    }
}
