package com.taltevo.android.push;

import android.util.Log;

/**
 * Stand-in for the app's client of the push and messaging server, which is not rebuilt: connect()
 * only logs that the app asked to be connected, so the sign-in paths that call it run.
 */
public class ClientController {
    private static final String TAG = "ClientController";

    public void connect() {
        Log.i(TAG, "push connection requested (no push server in this build)");
    }
}
