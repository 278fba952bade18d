package com.taltevo.android.utils;

import android.content.Context;

/** Screen sizes. */
public class DensityUtils {

    public static int displayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int displayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
