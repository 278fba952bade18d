/*
 * A task page for the pager screen. It reloads on every resume and, while it has an
 * ActivityCallback, gives the screen a fresh order row and status drawer built from taskFilterDTO.
 * Tapping either one updates taskFilterDTO, rebuilds that view so the selection shows and reloads
 * from the first page. For the to-do relation type, the total from each load goes into the to-do
 * tab name.
 */
package com.taltevo.android.vendor.modual.task.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltevo.android.R;
import com.taltevo.android.vendor.modual.task.TaskConstants;
import com.taltevo.rest.flow.FlowCaseLocationType;

import java.util.List;

/**
 * A task list page of the task screen. It loads each time it is shown; while shown it puts its order
 * row and its status filter (the drawer) into the screen, and the to-do page puts its count into
 * its tab name.
 */
public class TaskManageFragment extends BaseTaskManageFragment {
    /**
     * The location type is stored as its code and left out when null, in the form
     * BaseTaskManageFragment reads.
     */
    public static TaskManageFragment newInstance(long organizationId, byte relationType, FlowCaseLocationType flowCaseLocationType) {
        Bundle args = new Bundle();
        args.putLong("organizationId", organizationId);
        args.putByte("relationType", relationType);
        if (flowCaseLocationType != null) {
            args.putString("flowCaseLocationType", flowCaseLocationType.getCode());
        }
        TaskManageFragment fragment = new TaskManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // In a pager that resumes only the current page, as TaskManageFragmentAdapter does, this
        // reloads each time the page is shown.
        changeFilterReq();
        // Without a callback the page still loads but installs no filter views.
        if (activityCallback != null) {
            activityCallback.setFilterEnable(true);
            // The screen's views are rebuilt from this page's filter, so switching pages shows
            // each page's own order and status choices.
            activityCallback.layoutOrderFilterTagFlow(createOrderFilterRow());
            activityCallback.layoutDrawerLayoutContent(createStatusFilterList());
            activityCallback.updateFilter(taskFilterDTO.getStatus() != null);
        }
    }

    @Override
    protected void updateTodoTaskCount(long count) {
        // getString needs an attached fragment, and a reply can be handled after the fragment has
        // detached.
        if (activityCallback != null && getContext() != null) {
            TaskConstants.TaskTab tab = TaskConstants.TaskTab.TODO;
            // A count of 0 restores the plain tab name.
            activityCallback.updateTabName(tab, count > 0
                    ? getString(R.string.task_tab_with_num, tab.getName(flowCaseLocationType), count)
                    : tab.getName(flowCaseLocationType));
        }
    }

    /**
     * One item per order filter; the selected index is both highlighted and sent as the order
     * type.
     */
    private View createOrderFilterRow() {
        LinearLayout row = new LinearLayout(getContext());
        List<String> orderFilters = taskFilterDTO.getOrderFilters();
        for (int i = 0; i < orderFilters.size(); i++) {
            final int index = i;
            TextView item = filterItem(orderFilters.get(i), i == taskFilterDTO.getSelectedOrderFilterIndex());
            item.setOnClickListener(v -> {
                taskFilterDTO.setSelectedOrderFilterIndex(index);
                // Selection colors are fixed when an item is built, so the row is rebuilt to move
                // the highlight.
                activityCallback.layoutOrderFilterTagFlow(createOrderFilterRow());
                changeFilterReq();
            });
            row.addView(item);
        }
        return row;
    }

    private View createStatusFilterList() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.sdk_color_003));
        for (int i = 0; i < STATUS_FILTERS.length; i++) {
            // The entry with value 0 becomes null, meaning no status filter.
            final Byte status = STATUS_FILTERS[i] == 0 ? null : STATUS_FILTERS[i];
            // The "all" entry is selected when no status is set; the others when their status
            // equals the filter.
            boolean selected = status == null ? taskFilterDTO.getStatus() == null : status.equals(taskFilterDTO.getStatus());
            TextView item = filterItem(getString(STATUS_FILTER_NAMES[i]), selected);
            item.setOnClickListener(v -> {
                taskFilterDTO.setStatus(status);
                activityCallback.updateFilter(status != null);
                activityCallback.layoutDrawerLayoutContent(createStatusFilterList());
                activityCallback.closeDrawerLayout();
                // The filter, indicator and drawer are updated before reloading, so the request
                // uses the new status.
                changeFilterReq();
            });
            list.addView(item);
        }
        return list;
    }

    private TextView filterItem(String text, boolean selected) {
        TextView item = new TextView(getContext());
        // 12 dp converted to pixels; at a density of 2.0 this gives 24 px on each side.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setText(text);
        item.setSelected(selected);
        item.setTextColor(ContextCompat.getColor(requireContext(), selected ? R.color.sdk_color_theme : R.color.sdk_color_106));
        return item;
    }
}
