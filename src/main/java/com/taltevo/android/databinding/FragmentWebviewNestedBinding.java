/*
 * Binds the views of the fragment_webview_nested layout, rooted at a ScrollView, to three typed
 * fields: a FrameLayout, a LinearLayout and a ProgressBar. The inflate overloads create the root
 * and defer to bind. bind resolves the frame_root, layout_container and progress_bar ids in that
 * order and throws a NullPointerException naming the first one missing.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

public final class FragmentWebviewNestedBinding implements ViewBinding {
    /**
     * The ScrollView root returned by getRoot(); the three public fields are views found beneath
     * it.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final FrameLayout frameRoot;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentWebviewNestedBinding(@NonNull ScrollView rootView, @NonNull FrameLayout frameRoot,
                                         @NonNull LinearLayout layoutContainer, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.frameRoot = frameRoot;
        this.layoutContainer = layoutContainer;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewNestedBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent with no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebviewNestedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attach is always false here, so bind receives the layout root; attaching happens below
        // only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_webview_nested, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewNestedBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // id is set before each lookup, so a missing progress_bar leaves id at progress_bar when
        // the block is exited.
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

            // The ScrollView cast is checked last, so a differently typed root throws
            // ClassCastException even when all three children are present.
            return new FragmentWebviewNestedBinding((ScrollView) rootView, frameRoot, layoutContainer, progressBar);
        }
        // Reached only by a break; turns the numeric id into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
