package com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview.common;

import java.util.ArrayList;
import java.util.List;

/** The items behind a row, shown when the row is swiped left. */
public class SwipeMenu {
    private final int viewType;
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
