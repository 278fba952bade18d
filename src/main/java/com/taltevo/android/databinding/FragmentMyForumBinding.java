/*
 * Binds the fragment_my_forum layout to typed fields: the SmartRefreshLayout root, a FrameLayout
 * with id content and a RecyclerView with id recycler_view. Callers create it with one of the
 * inflate overloads, or with bind when the view tree already exists; inflate always ends in bind.
 * bind looks the two children up in a fixed order and throws on the first one absent, so a
 * returned instance never holds null. smartRefreshLayout and the root returned by getRoot are the
 * same object.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMyForumBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    private FragmentMyForumBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull FrameLayout content, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.content = content;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyForumBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params declared on the root element in XML are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyForumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_forum, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyForumBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, and a miss breaks to the throw with that id. For example, a
        // tree that holds content but no recycler_view fails with the resource name of
        // R.id.recycler_view.
        missingId: {
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The refresh layout is the root itself, so it is cast rather than looked up; a root
            // of another type throws ClassCastException here.
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

            return new FragmentMyForumBinding((SmartRefreshLayout) rootView, content, recyclerView,
                    smartRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
