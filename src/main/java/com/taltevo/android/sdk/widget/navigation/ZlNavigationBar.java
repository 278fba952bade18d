package com.taltevo.android.sdk.widget.navigation;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevo.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar at the top of a screen: a back button, the title and an area for menu items. The back
 * button acts as the system back of the Activity that shows the bar.
 */
public class ZlNavigationBar extends LinearLayout {

    private TextView mTitleView;
    private final List<OnHomeBackClickListener> mOnHomeBackClickListeners = new ArrayList<>();

    /** A tap on the back button; true when the listener handled it, else the Activity goes back. */
    public interface OnHomeBackClickListener {
        boolean onHomeBackClick();
    }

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
}
