package com.taltevo.android.modual.workbench.fragment;

import android.view.View;

/** A panel of the workbench: its title, its add and refresh actions, and how it is shown. */
public interface IWorkbenchPanel {
    String getTitle();

    void onClickBtnAdd();

    void onClickRefresh();

    void setCallback(Callback callback);

    void onPanelVisibleChange(boolean visible);

    void onPanelHeightChange(int height);

    /** The workbench that holds the panel. */
    interface Callback {
        void updateCurPanelView(View view);

        void notifyTitle(IWorkbenchPanel panel, String title);

        boolean getPanelVisible();

        void updateRefreshStatus(boolean refreshing);
    }
}
