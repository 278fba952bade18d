package com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview.interfaces;

import com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview.common.SwipeMenu;

/** Fills the swipe menu of a row of the given view type. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
