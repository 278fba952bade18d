package com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview.interfaces;

import com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview.common.SwipeMenu;

/** Told when the item at index of the swipe menu of the row at position is tapped. */
public interface OnMenuItemClickListener {
    void onMenuItemClick(int position, SwipeMenu menu, int index);
}
