package com.taltevo.android.modual.standardlaunchpad.view.navigator.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.taltevo.android.modual.standardlaunchpad.model.LaunchPadApp;
import com.taltevo.android.modual.standardlaunchpad.view.navigator.listener.OnDataListener;
import com.taltevo.rest.launchpadbase.ItemGroupDTO;

import java.util.List;

/**
 * A launchpad widget that shows the apps of one item group. The launchpad builds it, sets its
 * corner radius and adds its view (getView) to the page; the group's apps are bound (bindData)
 * once the window has laid the page out, as when they arrive after the page is shown.
 */
public abstract class BaseNavigatorView {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected int mLaunchpadType;
    protected List<LaunchPadApp> mLaunchPadApps;
    protected int mWidgetCornersRadius;
    protected int mContentBackgroundColor;

    public BaseNavigatorView(Activity activity, LayoutInflater inflater, int launchpadType, Long launchpadItemID, ItemGroupDTO launchpadGroup, OnDataListener onDataListener) {
        mContext = activity;
        mInflater = inflater;
        mLaunchpadType = launchpadType;
        mLaunchPadApps = launchpadGroup == null ? null : launchpadGroup.getApps();
        final View window = activity.getWindow().getDecorView();
        window.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                window.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bindData();
            }
        });
    }

    public abstract View getView(LinearLayout parentLayout, ViewGroup parent);

    protected abstract void bindData();

    public abstract void updateAppearanceStyle(int appearanceStyle);

    public void setWidgetCornersRadius(int cornersRadius) {
        mWidgetCornersRadius = cornersRadius;
    }

    public abstract boolean isDataEmpty();
}
