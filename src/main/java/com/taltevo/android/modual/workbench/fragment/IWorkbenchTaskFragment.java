package com.taltevo.android.modual.workbench.fragment;

import com.taltevo.android.modual.workbench.WorkbenchTaskFragmentCallback;

/** A task page of the workbench task panel: its order filter, refresh and callback. */
public interface IWorkbenchTaskFragment {
    int getOrderFilterCount();

    int getOrderFilterIndex();

    void setOrderFilterIndex(int orderFilterIndex);

    void refresh();

    void setCallback(WorkbenchTaskFragmentCallback callback);
}
