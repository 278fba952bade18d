package com.taltevo.android.sdk.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.Arrays;

/**
 * An image view that shows its image with rounded corners (a radius of 4dp). Corners are
 * numbered clockwise from the top left: 0 top left, 1 top right, 2 bottom right, 3 bottom left.
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float[] radii = new float[8];

    public RoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Arrays.fill(radii, 4 * context.getResources().getDisplayMetrics().density);
    }

    /** Sets one corner's radius, in pixels. */
    public void setCornerRadius(int cornerIndex, int radius) {
        radii[2 * cornerIndex] = radius;
        radii[2 * cornerIndex + 1] = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
