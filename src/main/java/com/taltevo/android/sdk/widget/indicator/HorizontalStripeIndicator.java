/*
 * Draws mCount equal rectangles across the width inside the padding, filling the one at
 * mCurrentIndex dark gray and the rest light gray; the setters only store state and invalidate, so
 * onDraw repaints with the new values.
 */
package com.taltevo.android.sdk.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A page indicator drawn as a horizontal stripe: one segment per page, the current one dark.
 */
public class HorizontalStripeIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mCurrentIndex;

    public HorizontalStripeIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
        // An index past the new count falls back to 0, e.g. index 4 with count 3 becomes 0.
        if (mCurrentIndex >= count) {
            mCurrentIndex = 0;
        }
        invalidate();
    }

    public void setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No pages means nothing is drawn, which also keeps the division below from dividing by
        // zero.
        if (mCount <= 0) {
            return;
        }
        // Float division keeps the remainder, e.g. width 300, padding 10 on each side and count 4
        // give 70 px segments starting at 10, 80, 150 and 220.
        float segment = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / mCount;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < mCount; i++) {
            float left = getPaddingLeft() + i * segment;
            mPaint.setColor(i == mCurrentIndex ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawRect(left, top, left + segment, bottom, mPaint);
        }
    }
}
