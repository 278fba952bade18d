package com.taltevo.android.sdk.widget.drawerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A DrawerLayout whose open drawers leave a chosen margin free: a drawer is at most as wide as the
 * layout less that margin.
 */
public class AdvancedDrawerLayout extends DrawerLayout {
    private int minDrawerMargin;

    public AdvancedDrawerLayout(Context context) {
        this(context, null);
    }

    public AdvancedDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinDrawerMargin(int margin) {
        minDrawerMargin = margin;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - minDrawerMargin;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (params.gravity != 0 && maxWidth > 0 && (params.width < 0 || params.width > maxWidth)) {
                params.width = maxWidth;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
