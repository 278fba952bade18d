package com.taltevo.android.vendor.modual.task.fragment;

import com.taltevo.android.base.BaseFragment;
import com.taltevo.android.vendor.modual.task.callback.ActivityCallback;

/** A page of the task screens: tells the screen what it needs through the ActivityCallback. */
public abstract class AbstractTaskManageFragment extends BaseFragment {
    protected ActivityCallback activityCallback;

    public void setActivityCallback(ActivityCallback activityCallback) {
        this.activityCallback = activityCallback;
    }

    /** The screen closed its filter drawer. */
    public void onDrawerClosed() {
    }

    /** The anchor of the page being loaded: null (or 1) for the first page. */
    public abstract Long getCurrentPageAnchor();
}
