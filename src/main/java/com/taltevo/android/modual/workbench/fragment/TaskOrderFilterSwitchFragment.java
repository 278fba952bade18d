/*
 * The view is one RecyclerView of the order names from a fresh TaskFilterDTO, with the index under
 * the argument key "selected" checked. newBuilder wraps the bundle and this class name into a
 * panel builder; setCallback must reach the instance before a tap for the pick to be reported.
 */
package com.taltevo.android.modual.workbench.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltevo.android.modual.workbench.adapter.TaskOrderFilterAdapter;
import com.taltevo.android.sdk.widget.panel.base.BasePanelFragment;
import com.taltevo.android.vendor.modual.task.model.TaskFilterDTO;

/**
 * A half panel that picks the order of a task list (argument "selected" is the current one). The
 * pick goes to the callback and closes the panel.
 */
public class TaskOrderFilterSwitchFragment extends BasePanelFragment {
    /**
     * Not kept in the arguments, so after the system recreates the fragment it is null until set
     * again, and a pick then only closes the panel.
     */
    private TaskOrderFilterAdapter.Callback callback;

    public static BasePanelFragment.Builder newBuilder(Bundle bundle) {
        return new BasePanelFragment.Builder()
                .setPanelArguments(bundle)
                .setPanelClassName(TaskOrderFilterSwitchFragment.class.getName());
    }

    public void setCallback(TaskOrderFilterAdapter.Callback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // No arguments, or a bundle without the key, both give 0, the first order.
        int selected = getArguments() == null ? 0 : getArguments().getInt("selected");
        list.setAdapter(new TaskOrderFilterAdapter(new TaskFilterDTO().getOrderFilters(), selected, position -> {
            if (callback != null) {
                callback.onOrderFilterSelected(position);
            }
            // Runs after the callback, and also when none is set.
            closeDialog();
        }));
        return list;
    }
}
