/*
 * Typed view holder for the fragment_my_post layout: a FrameLayout root containing a LinearLayout,
 * a ZLTextTabLayout with id tabs and a ViewPager. inflate creates the tree detached, optionally
 * adds it to the given parent, and delegates to bind; bind can also be called directly on an
 * existing tree. No field aliases the root here, so getRoot alone exposes it.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.zltablayout.ZLTextTabLayout;

public final class FragmentMyPostBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final ZLTextTabLayout tabs;

    @NonNull
    public final ViewPager viewPager;

    private FragmentMyPostBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout layoutContent, @NonNull ZLTextTabLayout tabs,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false and addView is done by hand, so inflate returns the layout
        // root and bind always gets the tree it expects. Passing attachToParent with a null parent
        // would throw at addView.
        View root = inflater.inflate(R.layout.fragment_my_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyPostBinding bind(@NonNull View rootView) {
        int id;
        // Three lookups run in the order layout_content, tabs, view_pager. The first null breaks
        // out with id still set to that view, and getResourceName turns it into the message.
        missingId: {
            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.tabs;
            ZLTextTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentMyPostBinding((FrameLayout) rootView, layoutContent, tabs,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
