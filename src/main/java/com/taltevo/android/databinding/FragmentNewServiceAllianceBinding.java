/*
 * Wraps the fragment_new_service_alliance layout: a LinearLayout root holding a FrameLayout
 * container and an androidx Toolbar. inflate produces the tree detached, optionally adds it to the
 * parent, and calls bind. bind resolves the two children and throws on the first missing one.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

public final class FragmentNewServiceAllianceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameServiceAllianceContainer;

    /**
     * Typed as the appcompat Toolbar. If the layout used the platform android.widget.Toolbar under
     * this id, the assignment in bind would throw ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;

    private FragmentNewServiceAllianceBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameServiceAllianceContainer, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.frameServiceAllianceContainer = frameServiceAllianceContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewServiceAllianceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewServiceAllianceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value as the layout root, which bind needs. With
        // attachToParent true, the parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_new_service_alliance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewServiceAllianceBinding bind(@NonNull View rootView) {
        int id;
        // frame_service_alliance_container is checked before toolbar, so when both are absent the
        // message names the container.
        missingId: {
            id = R.id.frame_service_alliance_container;
            FrameLayout frameServiceAllianceContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameServiceAllianceContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout root.
            return new FragmentNewServiceAllianceBinding((LinearLayout) rootView,
                    frameServiceAllianceContainer, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
