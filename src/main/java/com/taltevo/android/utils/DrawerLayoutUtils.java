package com.taltevo.android.utils;

import androidx.drawerlayout.widget.DrawerLayout;

import com.taltevo.android.sdk.widget.drawerlayout.AdvancedDrawerLayout;

/** Helpers for DrawerLayout. */
public class DrawerLayoutUtils {

    /** The space, in pixels, that an open drawer leaves free at the other side. */
    public static void setMinDrawerMargin(DrawerLayout drawerLayout, int margin) {
        if (drawerLayout instanceof AdvancedDrawerLayout) {
            ((AdvancedDrawerLayout) drawerLayout).setMinDrawerMargin(margin);
        }
    }
}
