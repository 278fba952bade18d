package com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview.interfaces;

/** Told when the list is pulled down to refresh. */
public interface IXListViewListener {
    void onRefresh();
}
