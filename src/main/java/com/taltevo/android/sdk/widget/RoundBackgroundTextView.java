/*
 * An AppCompatTextView subclass with no added behaviour; its one constructor forwards context and
 * attributes, so its look comes entirely from attributes set in XML or code.
 */
package com.taltevo.android.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view shown on a round background.
 */
public class RoundBackgroundTextView extends AppCompatTextView {

    public RoundBackgroundTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
