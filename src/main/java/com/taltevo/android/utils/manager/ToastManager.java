/*
 * Shows short toasts from a string or a string resource id; show and toast are aliases that all
 * end in the two showToastShort overloads, so every toast here uses Toast.LENGTH_SHORT.
 */
package com.taltevo.android.utils.manager;

import android.content.Context;
import android.widget.Toast;

/** The app's toasts. */
public class ToastManager {

    public static void showToastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String message) {
        showToastShort(context, message);
    }

    public static void show(Context context, int resId) {
        showToastShort(context, resId);
    }

    public static void toast(Context context, int resId) {
        showToastShort(context, resId);
    }
}
