/*
 * Holds a context and, on each call, asks ConnectivityManager whether an active network is
 * connected.
 */
package com.taltevo.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the device is on a network. */
public class NetHelper {
    private final Context context;

    public NetHelper(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the result is false rather than an exception.
        return info != null && info.isConnected();
    }
}
