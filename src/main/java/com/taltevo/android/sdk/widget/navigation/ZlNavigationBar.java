package com.taltevo.android.sdk.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The navigation bar at the top of a screen.
 */
public class ZlNavigationBar extends LinearLayout {

    public ZlNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
