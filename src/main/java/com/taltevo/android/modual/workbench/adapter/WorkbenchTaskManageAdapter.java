/*
 * Serves the given fragment list to a ViewPager by index, returning the same instances; a change
 * to the list's size needs notifyDataSetChanged before the pager sees it.
 */
package com.taltevo.android.modual.workbench.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.taltevo.android.vendor.modual.task.fragment.AbstractTaskManageFragment;

import java.util.List;

/** The pages of the workbench task panel; only the page shown is resumed. */
public class WorkbenchTaskManageAdapter extends FragmentPagerAdapter {
    private final List<AbstractTaskManageFragment> fragments;

    public WorkbenchTaskManageAdapter(FragmentManager fm, List<AbstractTaskManageFragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager holds no fragment for the position
        // yet; after that it reuses its own instance.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
