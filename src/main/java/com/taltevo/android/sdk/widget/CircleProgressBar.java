/*
 * Adds no drawing of its own; it passes the XML attributes to ProgressBar and has only the
 * inflation constructor.
 */
package com.taltevo.android.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A progress bar drawn as a circle.
 */
public class CircleProgressBar extends ProgressBar {

    public CircleProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
