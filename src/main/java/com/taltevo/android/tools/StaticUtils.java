package com.taltevo.android.tools;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.manager.SharedPreferenceManager;

/** App-wide settings read by the REST layer. */
public class StaticUtils {

    /** The server's address, from the developer setting KEY_DEVELOPER_SERVER_BASE. */
    public static String getServerBase() {
        return SharedPreferenceManager.getString(TaltevoApp.getContext(),
                SharedPreferenceManager.KEY_DEVELOPER_SERVER_BASE, "");
    }
}
