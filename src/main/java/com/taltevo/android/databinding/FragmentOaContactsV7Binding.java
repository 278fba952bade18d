/*
 * Wraps the fragment_oa_contacts_v7 layout: a FrameLayout root containing a LinearLayoutCompat, a
 * ZlSearchHintView with id ll_search_bar, and a RecyclerView. inflate always ends in bind, which
 * aliases the root as container and then resolves the three children, throwing on the first
 * missing one. container and the view returned by getRoot are one object, so both give the same
 * FrameLayout.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.searchbar.ZlSearchHintView;

public final class FragmentOaContactsV7Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayoutCompat layoutContact;

    @NonNull
    public final ZlSearchHintView llSearchBar;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentOaContactsV7Binding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container, @NonNull LinearLayoutCompat layoutContact,
            @NonNull ZlSearchHintView llSearchBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.container = container;
        this.layoutContact = layoutContact;
        this.llSearchBar = llSearchBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOaContactsV7Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOaContactsV7Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach set to false keeps the return value as the layout root. A true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_oa_contacts_v7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOaContactsV7Binding bind(@NonNull View rootView) {
        // Cast before the labeled block, so a root that is not a FrameLayout fails with
        // ClassCastException before any child lookup.
        FrameLayout container = (FrameLayout) rootView;

        int id;
        // Lookups run in the order layout_contact, ll_search_bar, recycler_view, and id tracks the
        // one in progress. A tree missing the search bar therefore throws naming ll_search_bar,
        // even if recycler_view is also absent.
        missingId: {
            id = R.id.layout_contact;
            LinearLayoutCompat layoutContact = ViewBindings.findChildViewById(rootView, id);
            if (layoutContact == null) {
                break missingId;
            }

            id = R.id.ll_search_bar;
            ZlSearchHintView llSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (llSearchBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentOaContactsV7Binding((FrameLayout) rootView, container, layoutContact,
                    llSearchBar, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
