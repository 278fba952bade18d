package com.taltevo.android.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A group of radio buttons of which one is checked.
 */
public class XRadioGroup extends RadioGroup {

    public XRadioGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
