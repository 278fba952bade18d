package com.taltevo.android.sdk.widget.drawerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A DrawerLayout whose open drawers leave a chosen margin free: a drawer is at most as wide as the
 * layout less that margin.
 */
public class AdvancedDrawerLayout extends DrawerLayout {
    private int minDrawerMargin;
    /** Per child: the width it asked for, and the width last applied to it here. */
    private final Map<View, int[]> drawerWidths = new WeakHashMap<>();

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
            int[] widths = drawerWidths.get(child);
            if (widths == null || params.width != widths[1]) {
                widths = new int[] {params.width, params.width};
                drawerWidths.put(child, widths);
            }
            int requested = widths[0];
            if (params.gravity != 0 && maxWidth > 0 && (requested < 0 || requested > maxWidth)) {
                params.width = maxWidth;
            } else {
                params.width = requested;
            }
            widths[1] = params.width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
