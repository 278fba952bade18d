/*
 * An AppCompatButton subclass with nothing added; the one constructor passes context and
 * attributes straight through for inflation from XML.
 */
package com.taltevo.android.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/**
 * The button that submits a form.
 */
public class SubmitButton extends AppCompatButton {

    public SubmitButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
