package com.hw.passsdk;

import android.content.Context;

/**
 * Stand-in for the Huawei wallet-pass SDK (com.hw.passsdk), which no registry serves: this phone
 * has no wallet app, so no wallet can add a pass.
 */
public class WalletPassApi {

    public WalletPassApi(Context context) {
    }

    public boolean canAddPass(String passData) {
        return false;
    }
}
