package com.taltevo.android.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

/**
 * The Material button that submits a form.
 */
public class SubmitMaterialButton extends MaterialButton {

    public SubmitMaterialButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** 1: ready to submit; any other state: not clickable. */
    public void updateState(int state) {
        setEnabled(state == 1);
    }
}
