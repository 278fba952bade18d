/*
 * A horizontal scroll view holding one container. In the container, tabsRow is rebuilt by
 * setTabItems and rightViews holds an optional end view. selectedPosition is shared by tab taps,
 * ViewPager page changes and markSelected. Tabs are matched by their TabItem position, not by
 * their child index. Calling setupWithViewPager before setTabItems lets the first mark follow the
 * pager's current page; otherwise the mark starts at 0.
 */
package com.taltevo.android.sdk.widget.zltablayout;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.taltevo.android.R;
import com.taltevo.android.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs, with an optional view at its end. Tied to a ViewPager, a tab tap shows its
 * page and a page change marks its tab.
 */
public class ZLTextTabLayout extends HorizontalScrollView {
    /**
     * Two taps on the selected tab less than this many milliseconds apart count as a double tap.
     */
    private static final long DOUBLE_TAP_MS = 300;

    private final LinearLayout tabsRow;
    private final LinearLayout rightViews;
    private final List<TabItem> tabItems = new ArrayList<>();
    private OnTabSelectedListener onTabSelectedListener;
    private ViewPager viewPager;
    private int selectedPosition;
    /**
     * elapsedRealtime of the last tap on any tab.
     */
    private long lastTapTime;
    private boolean focusAdjustMode = true;

    public ZLTextTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        tabsRow = new LinearLayout(context);
        tabsRow.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(tabsRow);
        rightViews = new LinearLayout(context);
        rightViews.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(rightViews);
        // A HorizontalScrollView takes a single child, so the tabs and the end views share one
        // container.
        addView(container);
    }

    /** Whether the row scrolls to keep the selected tab in view. */
    public void setFocusAdjustMode(boolean focusAdjustMode) {
        this.focusAdjustMode = focusAdjustMode;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes and setCurrentItem move the mark through this path, and they call no
                // OnTabSelectedListener methods.
                select(position);
            }
        });
        // Only records the pager's page; the tabs are marked on the next setTabItems call or page
        // change.
        selectedPosition = viewPager.getCurrentItem();
    }

    public void setTabItems(List<TabItem> items) {
        // The items are copied before tabItems is cleared, so the list passed in is fully read
        // before the old contents go.
        List<TabItem> copy = new ArrayList<>(items);
        tabItems.clear();
        tabItems.addAll(copy);
        tabsRow.removeAllViews();
        int padding = DensityUtils.dp2px(getContext(), 12);
        for (TabItem item : tabItems) {
            TextView tab = new TextView(getContext());
            tab.setText(item.getName());
            tab.setPadding(padding, padding, padding, padding);
            // A tap reports the item's own position, which need not equal its index in the row.
            final int position = item.getPosition();
            tab.setOnClickListener(v -> onTabTap(position));
            tabsRow.addView(tab);
        }
        if (viewPager != null) {
            selectedPosition = viewPager.getCurrentItem();
        }
        markSelected();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    /** The view at the end of the row, in place of the one set before. */
    public void setRightView(View view) {
        rightViews.removeAllViews();
        if (view != null) {
            rightViews.addView(view);
        }
    }

    public void hideRightViews() {
        rightViews.setVisibility(View.GONE);
    }

    public void showRightViews() {
        rightViews.setVisibility(View.VISIBLE);
    }

    private void onTabTap(int position) {
        long now = SystemClock.elapsedRealtime();
        // Example: the selected tab is tapped at 1000 ms and again at 1200 ms; 200 < 300, so the
        // second tap is a double tap. Tapping a new tab twice fast gives onTabSelected, then
        // onDoubleTap, because the first tap already made it selected.
        boolean doubleTap = position == selectedPosition && now - lastTapTime < DOUBLE_TAP_MS;
        lastTapTime = now;
        if (onTabSelectedListener != null) {
            if (doubleTap) {
                onTabSelectedListener.onDoubleTap(position);
            } else if (position == selectedPosition) {
                onTabSelectedListener.onTabReselected(position);
            } else {
                // The old position is reported as unselected before the new one is reported as
                // selected.
                onTabSelectedListener.onTabUnselected(selectedPosition);
                onTabSelectedListener.onTabSelected(position);
            }
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        // Marks the tab directly. This is needed when no pager is set or the pager is already on
        // that page and fires no change.
        select(position);
    }

    private void select(int position) {
        selectedPosition = position;
        markSelected();
    }

    private void markSelected() {
        for (int i = 0; i < tabsRow.getChildCount(); i++) {
            TextView tab = (TextView) tabsRow.getChildAt(i);
            // Child i matches tabItems index i, because setTabItems adds exactly one view per
            // item, in order.
            boolean selected = tabItems.get(i).getPosition() == selectedPosition;
            tab.setSelected(selected);
            tab.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.sdk_color_theme : R.color.sdk_color_106));
            if (selected && focusAdjustMode) {
                // getLeft is relative to tabsRow, which starts at the container's left, so this
                // scrolls the selected tab to the row's start.
                smoothScrollTo(tab.getLeft(), 0);
            }
        }
    }
}
