package com.taltevo.android.modual.workbench;

import com.taltevo.android.vendor.modual.task.fragment.AbstractTaskManageFragment;

/** What a task page of the workbench task panel tells the panel: its count and list requests. */
public abstract class WorkbenchTaskFragmentCallback {
    public WorkbenchTaskFragmentCallback(AbstractTaskManageFragment fragment) {
    }

    public abstract void updateTaskCount(long totalNum);

    /** Whether the page is seen: the panel is shown and in front. */
    public abstract boolean getPanelVisible();

    public abstract void onListRequestRunning();

    public abstract void onListRequestDone();

    public abstract void onListRequestQuit();
}
