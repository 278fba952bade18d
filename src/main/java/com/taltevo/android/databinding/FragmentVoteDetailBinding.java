/*
 * Binds the views of the fragment_vote_detail layout, whose root is a FrameLayout, to typed final
 * fields. A caller either inflates the layout through one of the two inflate methods or passes an
 * already inflated root to bind. Both inflate paths end in bind. bind looks up each required child
 * by id and throws a NullPointerException naming the first missing id; otherwise it passes every
 * view to the private constructor. The instance holds no other state, and its fields never change
 * after construction.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.taltevo.android.forum.widget.GroupTitleView;
import com.taltevo.android.sdk.widget.FloatingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVoteDetailBinding implements ViewBinding {
    /**
     * rootView is the object getRoot returns; being private, it is reachable only through the
     * ViewBinding contract.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    /**
     * flContainer is not looked up by id: bind fills it with the root itself, so it and getRoot()
     * refer to the same FrameLayout.
     */
    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FloatingView floatingQuickReturn;

    @NonNull
    public final RelativeLayout layoutComments;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final FrameLayout layoutInput;

    @NonNull
    public final GroupTitleView suspendCommentTitle;

    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;

    @NonNull
    public final View topView;

    /**
     * Only bind calls this constructor, after every lookup has succeeded, so no argument arrives
     * null.
     */
    private FragmentVoteDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout,
                                      @NonNull FrameLayout flContainer, @NonNull FloatingView floatingQuickReturn,
                                      @NonNull RelativeLayout layoutComments, @NonNull FrameLayout layoutContainer,
                                      @NonNull FrameLayout layoutInput, @NonNull GroupTitleView suspendCommentTitle,
                                      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull View topView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.flContainer = flContainer;
        this.floatingQuickReturn = floatingQuickReturn;
        this.layoutComments = layoutComments;
        this.layoutContainer = layoutContainer;
        this.layoutInput = layoutInput;
        this.suspendCommentTitle = suspendCommentTitle;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.topView = topView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoteDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false, so parent only supplies layout
        // params; attaching is done separately below, which keeps the inflated root, not the
        // parent, as the view passed to bind.
        View root = inflater.inflate(R.layout.fragment_vote_detail, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVoteDetailBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // Each lookup sets id before searching, so a break out of this block leaves id on the view
        // that was not found. The checks run in a fixed order, so only the first missing view is
        // reported: if both layout_input and top_view are absent, the message names layout_input.
        missingId: {
            id = R.id.content_layout;
            // findChildViewById is generic, so the result is cast to the declared type; a view
            // with this id but another class throws ClassCastException here instead of returning
            // null.
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // This cast runs before the remaining lookups, so a root that is not a FrameLayout
            // fails with ClassCastException even when every child exists.
            FrameLayout flContainer = (FrameLayout) rootView;

            id = R.id.floating_quick_return;
            FloatingView floatingQuickReturn = ViewBindings.findChildViewById(rootView, id);
            if (floatingQuickReturn == null) {
                break missingId;
            }

            id = R.id.layout_comments;
            RelativeLayout layoutComments = ViewBindings.findChildViewById(rootView, id);
            if (layoutComments == null) {
                break missingId;
            }

            id = R.id.layout_container;
            FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.layout_input;
            FrameLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutInput == null) {
                break missingId;
            }

            id = R.id.suspend_comment_title;
            GroupTitleView suspendCommentTitle = ViewBindings.findChildViewById(rootView, id);
            if (suspendCommentTitle == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.top_view;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            return new FragmentVoteDetailBinding((FrameLayout) rootView, contentLayout, flContainer,
                    floatingQuickReturn, layoutComments, layoutContainer, layoutInput, suspendCommentTitle,
                    swipeRefreshLayout, topView);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name, such as one ending in id/top_view, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
