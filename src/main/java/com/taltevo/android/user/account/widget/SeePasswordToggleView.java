package com.taltevo.android.user.account.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The toggle beside a password field that shows or hides the password.
 */
public class SeePasswordToggleView extends AppCompatImageView {

    public SeePasswordToggleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
