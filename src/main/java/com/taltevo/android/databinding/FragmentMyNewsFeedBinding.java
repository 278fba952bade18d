/*
 * Wraps the fragment_my_news_feed layout, whose SmartRefreshLayout root contains a RelativeLayout,
 * a FrameLayout with id root and the RecyclerView rv_shots. The inflate overloads inflate without
 * attaching and pass the result to bind. bind resolves the three children in order and either
 * returns a fully populated instance or throws. The root is exposed again through the public
 * swipeRefreshLayout field. The field named root is a child view and is distinct from the view
 * returned by getRoot.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMyNewsFeedBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RecyclerView rvShots;

    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;

    private FragmentMyNewsFeedBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull RelativeLayout rlContainer, @NonNull FrameLayout root,
            @NonNull RecyclerView rvShots, @NonNull SmartRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.rlContainer = rlContainer;
        this.root = root;
        this.rvShots = rvShots;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the local root is the whole inflated tree, not the child FrameLayout that the field
        // of the same name refers to. Attach stays false so inflate returns that tree; with
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_my_news_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyNewsFeedBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order rl_container, root, rv_shots. id is reassigned before each one,
        // so the NullPointerException names the first view missing: rl_container, even when all
        // three are absent.
        missingId: {
            id = R.id.rl_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.root;
            FrameLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.rv_shots;
            RecyclerView rvShots = ViewBindings.findChildViewById(rootView, id);
            if (rvShots == null) {
                break missingId;
            }

            // Taken from the root by cast, with no lookup.
            SmartRefreshLayout swipeRefreshLayout = (SmartRefreshLayout) rootView;

            return new FragmentMyNewsFeedBinding((SmartRefreshLayout) rootView, rlContainer, root,
                    rvShots, swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
