/*
 * Holds typed references to the views of activity_task_auto_transfer_setting. inflate builds the
 * layout detached, optionally adds it to a parent, and hands the root to bind. bind looks up each
 * required child by id in a fixed order. It either builds the binding or throws, naming the first
 * id it could not find. The fields are set once by the private constructor and never reassigned.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.taltevo.android.sdk.widget.navigation.ZlNavigationBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

/**
 * Binds activity_task_auto_transfer_setting with a LinearLayout root. All views are required.
 */
public final class ActivityTaskAutoTransferSettingBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to LinearLayout before storing it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null by construction, because bind reaches the constructor only after every lookup has
     * succeeded.
     */
    @NonNull
    public final ZlNavigationBar zlNavigationBar;

    @NonNull
    public final FrameLayout layoutContentContainer;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final TextView tvTransferTo;

    @NonNull
    public final TextView tvStartDate;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvEndDate;

    @NonNull
    public final TextView tvEndTime;

    /**
     * Called only from bind, after all ten lookups succeed.
     */
    private ActivityTaskAutoTransferSettingBinding(@NonNull LinearLayout rootView, @NonNull ZlNavigationBar zlNavigationBar, @NonNull FrameLayout layoutContentContainer, @NonNull LinearLayout layoutContent, @NonNull CardView cardView, @NonNull TextView btnDelete, @NonNull TextView tvTransferTo, @NonNull TextView tvStartDate, @NonNull TextView tvStartTime, @NonNull TextView tvEndDate, @NonNull TextView tvEndTime) {
        this.rootView = rootView;
        this.zlNavigationBar = zlNavigationBar;
        this.layoutContentContainer = layoutContentContainer;
        this.layoutContent = layoutContent;
        this.cardView = cardView;
        this.btnDelete = btnDelete;
        this.tvTransferTo = tvTransferTo;
        this.tvStartDate = tvStartDate;
        this.tvStartTime = tvStartTime;
        this.tvEndDate = tvEndDate;
        this.tvEndTime = tvEndTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTaskAutoTransferSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view's XML layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTaskAutoTransferSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false so that the layout root itself is returned; with true,
        // inflate would return the parent instead. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.activity_task_auto_transfer_setting, parent, false);
        // parent must be non-null whenever attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTaskAutoTransferSettingBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding that view's id, which
        // skips the return.
        missingId: {
            id = R.id.zl_navigation_bar;
            // findChildViewById searches the descendants of rootView only; the root itself never
            // matches, and a root that is not a ViewGroup yields null.
            ZlNavigationBar zlNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (zlNavigationBar == null) {
                break missingId;
            }

            id = R.id.layout_content_container;
            FrameLayout layoutContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContentContainer == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            // The lookup order decides which id is reported when several views are missing; the
            // earliest in this sequence wins.
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.tv_transfer_to;
            TextView tvTransferTo = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferTo == null) {
                break missingId;
            }

            id = R.id.tv_start_date;
            TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDate == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.tv_end_date;
            TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEndDate == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            // Throws ClassCastException if the root given to bind is not a LinearLayout.
            return new ActivityTaskAutoTransferSettingBinding((LinearLayout) rootView, zlNavigationBar, layoutContentContainer, layoutContent, cardView, btnDelete, tvTransferTo, tvStartDate, tvStartTime, tvEndDate, tvEndTime);
        }
        // getResourceName returns the package:type/entry form; for example, it ends in
        // id/tv_end_time when only that last lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
