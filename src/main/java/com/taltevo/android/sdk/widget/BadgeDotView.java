package com.taltevo.android.sdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.taltevo.android.utils.DensityUtils;

/**
 * A red badge on the top right corner of a target view, reaching past the corner by its offset.
 * In ELLIPSIS mode it shows the count (more than 99 as "…"); in DEFAULT mode a plain dot. A count
 * of 0 or less hides it.
 */
public class BadgeDotView extends AppCompatTextView {

    public enum DotMode {
        DEFAULT, ELLIPSIS
    }

    private static final int MAX_COUNT = 99;
    private static final int DOT_SIZE_DP = 8;

    private DotMode mDotMode = DotMode.DEFAULT;
    private int mCount;
    private final int[] mOffset = new int[4];

    public BadgeDotView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(DensityUtils.dp2px(getContext(), DOT_SIZE_DP));
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setVisibility(View.GONE);
    }

    /**
     * In dp: how far the badge reaches past the target's top (top) and right (right) edges, and
     * the room it keeps from the target's left (left) and bottom (bottom) edges.
     */
    public void setOffset(int left, int top, int right, int bottom) {
        mOffset[0] = left;
        mOffset[1] = top;
        mOffset[2] = right;
        mOffset[3] = bottom;
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            applyOffset((FrameLayout.LayoutParams) getLayoutParams());
            requestLayout();
        }
    }

    /**
     * Puts the badge over the target: into the target's parent when that is a FrameLayout,
     * otherwise into a FrameLayout that takes the target's place. The badge may draw outside
     * that frame, within the frame's parent.
     */
    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        FrameLayout container;
        if (parent instanceof FrameLayout) {
            container = (FrameLayout) parent;
        } else {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            container = new FrameLayout(getContext());
            parent.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        container.setClipChildren(false);
        container.setClipToPadding(false);
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).setClipChildren(false);
            ((ViewGroup) container.getParent()).setClipToPadding(false);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        applyOffset(params);
        container.addView(this, params);
    }

    public void setCount(int count) {
        mCount = count;
        refresh();
    }

    public void setDotMode(DotMode dotMode) {
        mDotMode = dotMode;
        refresh();
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void refresh() {
        if (mCount <= 0) {
            hide();
            return;
        }
        if (mDotMode == DotMode.ELLIPSIS) {
            int padding = DensityUtils.dp2px(getContext(), 4);
            setPadding(padding, 0, padding, 0);
            setMinWidth(DensityUtils.dp2px(getContext(), 16));
            setMaxWidth(Integer.MAX_VALUE);
            setMinHeight(DensityUtils.dp2px(getContext(), 16));
            setMaxHeight(Integer.MAX_VALUE);
            setText(mCount > MAX_COUNT ? "…" : String.valueOf(mCount));
        } else {
            setPadding(0, 0, 0, 0);
            setWidth(DensityUtils.dp2px(getContext(), DOT_SIZE_DP));
            setHeight(DensityUtils.dp2px(getContext(), DOT_SIZE_DP));
            setText("");
        }
        setVisibility(View.VISIBLE);
    }

    private void applyOffset(FrameLayout.LayoutParams params) {
        Context context = getContext();
        params.setMargins(DensityUtils.dp2px(context, mOffset[0]), -DensityUtils.dp2px(context, mOffset[1]),
                -DensityUtils.dp2px(context, mOffset[2]), DensityUtils.dp2px(context, mOffset[3]));
    }
}
