package com.taltevo.android.sdk.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A page indicator drawn as a horizontal stripe.
 */
public class HorizontalStripeIndicator extends View {

    public HorizontalStripeIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
