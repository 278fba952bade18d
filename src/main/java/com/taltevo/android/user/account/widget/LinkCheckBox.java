package com.taltevo.android.user.account.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The check box whose text carries links, such as the protocol to agree to.
 */
public class LinkCheckBox extends AppCompatCheckBox {

    public LinkCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
