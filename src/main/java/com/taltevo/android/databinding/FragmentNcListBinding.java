/*
 * Wraps the fragment_nc_list layout, a FrameLayout root holding a ListView with id list_nc.
 * inflate goes through bind, which takes layoutRoot from the root by cast, looks up only the list,
 * and throws if the list is absent.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

public final class FragmentNcListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout layoutRoot;

    @NonNull
    public final ListView listNc;

    private FragmentNcListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutRoot,
            @NonNull ListView listNc) {
        this.rootView = rootView;
        this.layoutRoot = layoutRoot;
        this.listNc = listNc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNcListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, layout params on the root element are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNcListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_nc_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNcListBinding bind(@NonNull View rootView) {
        // layoutRoot is the root itself, not a lookup. The cast runs before the labeled block, so
        // a non-FrameLayout root throws ClassCastException before list_nc is searched.
        FrameLayout layoutRoot = (FrameLayout) rootView;

        int id;
        // With a single lookup, the only id the exception can name is list_nc.
        missingId: {
            id = R.id.list_nc;
            ListView listNc = ViewBindings.findChildViewById(rootView, id);
            if (listNc == null) {
                break missingId;
            }

            return new FragmentNcListBinding((FrameLayout) rootView, layoutRoot, listNc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
