/*
 * Adds nothing to NestedScrollView; its one constructor takes attributes, the form that layout
 * inflation calls.
 */
package com.taltevo.android.vendor.modual.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * The scroll view of the smart card screen.
 */
public class SmartCardNestedScrollView extends NestedScrollView {

    public SmartCardNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
