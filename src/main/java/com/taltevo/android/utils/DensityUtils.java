/*
 * Reads sizes from the display metrics of the context's resources, so the values follow that
 * context's configuration.
 */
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

    /** Density-independent pixels to pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        // For example, 10 dp at density 2.75 gives 27.5, which rounds to 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
