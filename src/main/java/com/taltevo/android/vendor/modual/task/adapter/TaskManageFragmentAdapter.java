/*
 * Adapts a list of task pages to a ViewPager. It holds the fragments and their tabs as two
 * parallel lists, and page i's title comes from tab i. The location type is kept so the applied
 * tab can be renamed in the personal center.
 */
package com.taltevo.android.vendor.modual.task.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.taltevo.android.vendor.modual.task.TaskConstants;
import com.taltevo.android.vendor.modual.task.fragment.AbstractTaskManageFragment;
import com.taltevo.rest.flow.FlowCaseLocationType;

import java.util.List;

/** The pages of the task screen, one per tab; only the page shown is resumed. */
public class TaskManageFragmentAdapter extends FragmentPagerAdapter {
    private final List<AbstractTaskManageFragment> fragments;
    private final List<TaskConstants.TaskTab> taskTabs;
    private final FlowCaseLocationType flowCaseLocationType;

    /**
     * The lists are kept as given, not copied. taskTabs must be at least as long as fragments, or
     * getPageTitle fails for the extra pages.
     */
    public TaskManageFragmentAdapter(FragmentManager fm, List<AbstractTaskManageFragment> fragments, List<TaskConstants.TaskTab> taskTabs, FlowCaseLocationType flowCaseLocationType) {
        // With this behavior only the current page reaches onResume, which is where
        // TaskManageFragment reloads and installs its filters.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.taskTabs = taskTabs;
        this.flowCaseLocationType = flowCaseLocationType;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, the APPLY tab in the personal center is titled with the "my requests"
        // string.
        return taskTabs.get(position).getName(flowCaseLocationType);
    }
}
