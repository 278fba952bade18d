package com.taltevo.android.sdk.widget.expand;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view for text that can be expanded and collapsed.
 */
public class ExpandableTextView2 extends AppCompatTextView {

    public ExpandableTextView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
