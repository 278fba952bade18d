package com.taltevo.android.tools;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.utils.DensityUtils;

/** App-wide settings read by the REST layer. */
public class StaticUtils {
    public static final int PAYMENT_PLATFORM_CURRENT = 1;

    /** The server's address, from the developer setting KEY_DEVELOPER_SERVER_BASE. */
    public static String getServerBase() {
        return SharedPreferenceManager.getString(TaltevoApp.getContext(),
                SharedPreferenceManager.KEY_DEVELOPER_SERVER_BASE, "");
    }

    /**
     * The payment platform orders are paid on: 1 is the current platform (a pay page is opened),
     * any other value the old platform (ZlPayManager).
     */
    public static int currentPaymentPlatform() {
        return PAYMENT_PLATFORM_CURRENT;
    }

    /** dp in pixels on this screen. */
    public static int dpToPixel(int dp) {
        return DensityUtils.dp2px(TaltevoApp.getContext(), dp);
    }
}
