package com.taltevo.android.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text whose input can be cleared.
 */
public class CleanableEditText extends AppCompatEditText {

    public CleanableEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
