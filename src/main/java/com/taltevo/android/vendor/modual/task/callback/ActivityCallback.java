package com.taltevo.android.vendor.modual.task.callback;

import android.view.View;

import com.taltevo.android.vendor.modual.task.TaskConstants;

/** What a task list page asks of the screen that holds it: tab names, drawers, filter views. */
public interface ActivityCallback {
    void updateTabName(TaskConstants.TaskTab tab, String name);

    void closeDrawerLayout();

    void closeCommunityDrawerLayout();

    void openCommunityDrawerLayout();

    void layoutOrderFilterTagFlow(View childView);

    void layoutDrawerLayoutContent(View childView);

    void layoutCommunityDrawerLayout(View childView);

    void setFilterEnable(boolean enable);

    void updateFilter(boolean isSelected);
}
