package com.taltevo.android.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.taltevo.android.sdk.widget.imageview.RoundedImageView;

/** An image with rounded corners, as RoundedImageView (4dp). */
public class RoundAngleImageView extends RoundedImageView {

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
