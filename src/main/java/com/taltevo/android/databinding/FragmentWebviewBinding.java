/*
 * Binds the views of the fragment_webview layout, rooted at a LinearLayout, to four typed fields:
 * a FrameLayout, an inner LinearLayout, a ProgressBar and a ZlNavigationBar. Both inflate
 * overloads create the root and pass it to bind. bind resolves the four ids in order and either
 * constructs the binding or throws a NullPointerException naming the first id not found.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.navigation.ZlNavigationBar;

public final class FragmentWebviewBinding implements ViewBinding {
    /**
     * The root returned by getRoot(); layoutContainer is a separate LinearLayout found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameRoot;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ZlNavigationBar zlNavigationBar;

    /**
     * Reached only from bind, after all four lookups have succeeded.
     */
    private FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameRoot,
                                   @NonNull LinearLayout layoutContainer, @NonNull ProgressBar progressBar,
                                   @NonNull ZlNavigationBar zlNavigationBar) {
        this.rootView = rootView;
        this.frameRoot = frameRoot;
        this.layoutContainer = layoutContainer;
        this.progressBar = progressBar;
        this.zlNavigationBar = zlNavigationBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflated with attach set to false, so the returned view is the layout root; parent, if
        // any, supplies only layout params.
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // id is set before each lookup, so a break leaves it on the failing view. If
        // zl_navigation_bar is the only absent view, the first three lookups succeed and that id
        // is reported.
        missingId: {
            id = R.id.frame_root;
            FrameLayout frameRoot = ViewBindings.findChildViewById(rootView, id);
            if (frameRoot == null) {
                break missingId;
            }

            id = R.id.layout_container;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.zl_navigation_bar;
            ZlNavigationBar zlNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (zlNavigationBar == null) {
                break missingId;
            }

            // The LinearLayout cast runs after every lookup, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            return new FragmentWebviewBinding((LinearLayout) rootView, frameRoot, layoutContainer, progressBar,
                    zlNavigationBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
