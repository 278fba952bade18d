package com.taltevo.android.sdk.widget.aspectratioview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.taltevo.android.volley.framwork.toolbox.NetworkImageView;

/**
 * A network image view whose height follows its width: the config's ratio is width to height
 * (1 gives a square). Without a config the view measures as a plain image view.
 */
public class NetworkAspectRatioImageView extends NetworkImageView {

    private Config mConfig;

    public NetworkAspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConfig(Config config) {
        mConfig = config;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mConfig == null || mConfig.getRatio() <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        setMeasuredDimension(width, View.resolveSize(width / mConfig.getRatio(), heightMeasureSpec));
    }
}
