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
import com.taltevo.android.base.BaseFragmentActivity;

/**
 * The bar at the top of a screen: a back button, the title and an area for menu items. The back
 * button acts as the system back of the Activity that shows the bar.
 */
public class ZlNavigationBar extends LinearLayout {

    private TextView mTitleView;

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
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    /**
     * Adds a text item to the menu area; a tap goes to the screen's BaseFragmentActivity.onMenuClick
     * with the item's id.
     */
    public void addTextMenuView(int id, int textResId) {
        TextView menu = new TextView(getContext());
        menu.setId(id);
        menu.setText(textResId);
        menu.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.zl_navigation_bar_menu_padding);
        menu.setPadding(padding, 0, padding, 0);
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) getContext()).onMenuClick(id);
                }
            }
        });
        ((LinearLayout) findViewById(R.id.zl_navigation_bar_menu)).addView(menu,
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Removes the menu items, before the screen adds them again. */
    public void clearMenuViews() {
        ((LinearLayout) findViewById(R.id.zl_navigation_bar_menu)).removeAllViews();
    }
}
