/*
 * Tabs are rebuilt from a list of TabItem names, and selection events go to listeners registered
 * through TabLayout's own mechanism.
 */
package com.taltevo.android.modual.standardlaunchpad.view.navigator.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/** The tab strip of a launchpad widget: one tab per item, selections go to its listener. */
public class NavigatorTab extends TabLayout {

    public NavigatorTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabItemList(List<TabItem> tabItemList) {
        // Clearing first makes each call replace the tabs rather than append to them; a null list
        // leaves the strip empty.
        removeAllTabs();
        if (tabItemList == null) {
            return;
        }
        for (TabItem item : tabItemList) {
            addTab(newTab().setText(item.name));
        }
    }

    public void setOnTabListener(OnTabListener listener) {
        // Adds rather than replaces, so each call registers one more listener alongside the
        // earlier ones.
        addOnTabSelectedListener(listener);
    }

    public static class TabItem {
        private final String name;

        public TabItem(String name) {
            this.name = name;
        }
    }

    public interface OnTabListener extends TabLayout.OnTabSelectedListener {
    }
}
