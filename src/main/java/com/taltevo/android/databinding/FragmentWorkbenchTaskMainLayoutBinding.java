/*
 * Holds typed references to the tab strip and pager of fragment_workbench_task_main_layout under a
 * LinearLayout root. inflate creates the layout detached, adds it to a parent when asked, and
 * passes the root to bind. bind finds the tab layout, then the pager, and returns the binding only
 * when both are found. Otherwise it throws with the name of the first missing id.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.taltevo.android.sdk.widget.zltablayout.ZLTextTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

/**
 * Binds fragment_workbench_task_main_layout with a LinearLayout root. Both views are required.
 */
public final class FragmentWorkbenchTaskMainLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZLTextTabLayout workbenchTaskTabs;

    @NonNull
    public final ViewPager workbenchTaskViewpager;

    /**
     * Private; only bind constructs the binding, after both lookups have succeeded.
     */
    private FragmentWorkbenchTaskMainLayoutBinding(@NonNull LinearLayout rootView, @NonNull ZLTextTabLayout workbenchTaskTabs, @NonNull ViewPager workbenchTaskViewpager) {
        this.rootView = rootView;
        this.workbenchTaskTabs = workbenchTaskTabs;
        this.workbenchTaskViewpager = workbenchTaskViewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWorkbenchTaskMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorkbenchTaskMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the returned view is the LinearLayout root, never the
        // parent.
        View root = inflater.inflate(R.layout.fragment_workbench_task_main_layout, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWorkbenchTaskMainLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.workbench_task_tabs;
            // Searches below rootView only; a root that is not a ViewGroup makes every lookup
            // return null.
            ZLTextTabLayout workbenchTaskTabs = ViewBindings.findChildViewById(rootView, id);
            if (workbenchTaskTabs == null) {
                break missingId;
            }

            // If both views are missing, only workbench_task_tabs is reported, because it is
            // checked first.
            id = R.id.workbench_task_viewpager;
            ViewPager workbenchTaskViewpager = ViewBindings.findChildViewById(rootView, id);
            if (workbenchTaskViewpager == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a LinearLayout.
            return new FragmentWorkbenchTaskMainLayoutBinding((LinearLayout) rootView, workbenchTaskTabs, workbenchTaskViewpager);
        }
        // id holds the last id tried, which is the missing one, since each failure breaks out
        // immediately.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
