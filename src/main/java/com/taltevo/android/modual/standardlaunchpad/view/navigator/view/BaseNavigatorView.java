package com.taltevo.android.modual.standardlaunchpad.view.navigator.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taltevo.android.modual.standardlaunchpad.model.LaunchPadApp;
import com.taltevo.android.modual.standardlaunchpad.view.navigator.listener.OnDataListener;
import com.taltevo.rest.launchpadbase.ItemGroupDTO;

import java.util.List;

/**
 * A launchpad widget that shows the apps of one item group. The holder builds it, sets its
 * corner radius and takes its view (getView); the group's apps are then bound on the main thread
 * (bindData).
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
        new Handler(Looper.getMainLooper()).post(this::bindData);
    }

    public abstract View getView(LinearLayout parentLayout, ViewGroup parent);

    protected abstract void bindData();

    public abstract void updateAppearanceStyle(int appearanceStyle);

    public void setWidgetCornersRadius(int cornersRadius) {
        mWidgetCornersRadius = cornersRadius;
    }

    public abstract boolean isDataEmpty();
}
