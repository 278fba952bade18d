/*
 * Carries the confirm-add result as its body on top of RestResponseBase; getResponse, and the
 * instance inside it, may be null.
 */
package com.taltevo.aclink.rest.aclink.wallet;

import com.taltevo.rest.RestResponseBase;

public class WalletHuaweiConfirmInstanceAddSuccessRestResponse extends RestResponseBase {
    private WalletHuaweiConfirmInstanceAddSuccessResponse response;

    public WalletHuaweiConfirmInstanceAddSuccessResponse getResponse() {
        return response;
    }
}
