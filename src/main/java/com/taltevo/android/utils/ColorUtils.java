package com.taltevo.android.utils;

/** Colour helpers. */
public class ColorUtils {

    /** The colour with its alpha set to alpha (0..1; values outside are clamped). */
    public static int getColorWithAlpha(int color, float alpha) {
        float clamped = Math.max(0f, Math.min(1f, alpha));
        return ((int) (clamped * 255) << 24) | (color & 0x00FFFFFF);
    }
}
