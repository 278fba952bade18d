/*
 * A GridLayout subclass that adds nothing: its single constructor only forwards context and
 * attributes, so it inflates from XML.
 */
package com.taltevo.android.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds images in a grid.
 */
public class GridImageContainer extends GridLayout {

    public GridImageContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
