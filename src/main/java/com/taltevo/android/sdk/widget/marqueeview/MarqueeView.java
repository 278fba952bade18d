/*
 * Adds nothing to ViewFlipper: its only constructor hands the context and XML attributes to
 * ViewFlipper.
 */
package com.taltevo.android.sdk.widget.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows bulletin lines one after another.
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
