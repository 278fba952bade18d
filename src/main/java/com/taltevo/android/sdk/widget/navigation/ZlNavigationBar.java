package com.taltevo.android.sdk.widget.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltevo.android.R;
import com.taltevo.android.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar at the top of a screen: a back button, the title and an area for menu items. The back
 * button acts as the system back of the Activity that shows the bar, unless a back listener
 * handles the tap.
 */
public class ZlNavigationBar extends LinearLayout {

    /** TRANSPARENT: no background of its own, white back button. */
    public enum NavigationBarStyle {
        TRANSPARENT
    }

    /** Told when a menu item of the bar is tapped, with the item's menu id. */
    public interface OnMenuClickListener {
        void onMenuClick(int menuId);
    }

    /** A tap on the back button; true when the listener handled it, else the Activity goes back. */
    public interface OnHomeBackClickListener {
        boolean onHomeBackClick();
    }

    private TextView mTitleView;
    private LinearLayout mMenuLayout;
    private OnMenuClickListener mOnMenuClickListener;
    private final List<OnHomeBackClickListener> mOnHomeBackClickListeners = new ArrayList<>();

    public ZlNavigationBar(Context context) {
        this(context, null);
    }

    public ZlNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZlNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_zl_navigation_bar, this, true);
        mTitleView = findViewById(R.id.zl_navigation_bar_title);
        mMenuLayout = findViewById(R.id.zl_navigation_bar_menu);
        findViewById(R.id.zl_navigation_bar_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OnHomeBackClickListener listener : mOnHomeBackClickListeners) {
                    if (listener.onHomeBackClick()) {
                        return;
                    }
                }
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public void addOnHomeBackClickListener(OnHomeBackClickListener listener) {
        mOnHomeBackClickListeners.add(listener);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }

    /** A shadow line under the bar, or none. */
    public void setShowDivider(boolean showDivider) {
        setElevation(showDivider ? getResources().getDisplayMetrics().density : 0);
    }

    public void setNavigationBarStyle(NavigationBarStyle style) {
        if (style == NavigationBarStyle.TRANSPARENT) {
            setBackgroundColor(Color.TRANSPARENT);
            ((ImageView) findViewById(R.id.zl_navigation_bar_back)).setColorFilter(Color.WHITE);
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mOnMenuClickListener = listener;
    }

    /** Adds a text menu item; a tap on it reports menuId. */
    public View addTextMenuView(int menuId, int textRes) {
        TextView item = new TextView(getContext());
        item.setText(textRes);
        item.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(getContext(), 12);
        item.setPadding(padding, 0, padding, 0);
        item.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.zl_navigation_bar_menu_text));
        return addMenuView(menuId, item);
    }

    /** Adds an icon menu item; a tap on it reports menuId. */
    public View addIconMenuView(int menuId, int iconRes) {
        ImageView item = new ImageView(getContext());
        item.setImageResource(iconRes);
        item.setScaleType(ImageView.ScaleType.CENTER);
        int size = DensityUtils.dp2px(getContext(), 48);
        item.setMinimumWidth(size);
        return addMenuView(menuId, item);
    }

    /** Removes every menu item. */
    public void clearMenuViews() {
        mMenuLayout.removeAllViews();
    }

    private View addMenuView(int menuId, View item) {
        item.setOnClickListener(v -> {
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClick(menuId);
            }
        });
        mMenuLayout.addView(item, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return item;
    }
}
