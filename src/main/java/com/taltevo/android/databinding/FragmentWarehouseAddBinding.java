/*
 * Binds the views of the fragment_warehouse_add layout, rooted at a LinearLayout, to typed final
 * fields: a search EditText, a RecyclerView, three TextViews and three containers. Both inflate
 * overloads create the root and delegate to bind. bind resolves eight child ids in a fixed order
 * and either builds the binding or throws a NullPointerException naming the first id it could not
 * find. No field is reassigned after construction, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

public final class FragmentWarehouseAddBinding implements ViewBinding {
    /**
     * The inflated root itself; getRoot() returns this LinearLayout, not rootContainer.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final EditText etWarehouseSearch;

    @NonNull
    public final RecyclerView recyclerWarehouse;

    @NonNull
    public final RelativeLayout rltWarehouseContainer;

    /**
     * Despite its name, rootContainer is a descendant found by id, not the layout root, and may be
     * a different object from getRoot().
     */
    @NonNull
    public final FrameLayout rootContainer;

    @NonNull
    public final TextView tvWarehouseCancel;

    @NonNull
    public final TextView tvWarehouseName;

    @NonNull
    public final TextView tvWarehouseOk;

    /**
     * Called only from bind, once all eight lookups have succeeded.
     */
    private FragmentWarehouseAddBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentContainer,
                                        @NonNull EditText etWarehouseSearch, @NonNull RecyclerView recyclerWarehouse,
                                        @NonNull RelativeLayout rltWarehouseContainer,
                                        @NonNull FrameLayout rootContainer, @NonNull TextView tvWarehouseCancel,
                                        @NonNull TextView tvWarehouseName, @NonNull TextView tvWarehouseOk) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.etWarehouseSearch = etWarehouseSearch;
        this.recyclerWarehouse = recyclerWarehouse;
        this.rltWarehouseContainer = rltWarehouseContainer;
        this.rootContainer = rootContainer;
        this.tvWarehouseCancel = tvWarehouseCancel;
        this.tvWarehouseName = tvWarehouseName;
        this.tvWarehouseOk = tvWarehouseOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWarehouseAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching; the caller must add
        // getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWarehouseAddBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps inflate returning the layout's own root rather than the parent,
        // which is what bind needs; parent still supplies layout params when given.
        View root = inflater.inflate(R.layout.fragment_warehouse_add, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWarehouseAddBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // Lookups run in declaration order. If the layout lacks both root_container and
        // tv_warehouse_ok, id is left at root_container when the break fires, so that is the id
        // reported.
        missingId: {
            id = R.id.content_container;
            // The generic lookup casts to LinearLayout; a view with this id but of another class
            // throws ClassCastException rather than breaking out.
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.et_warehouse_search;
            EditText etWarehouseSearch = ViewBindings.findChildViewById(rootView, id);
            if (etWarehouseSearch == null) {
                break missingId;
            }

            id = R.id.recycler_warehouse;
            RecyclerView recyclerWarehouse = ViewBindings.findChildViewById(rootView, id);
            if (recyclerWarehouse == null) {
                break missingId;
            }

            id = R.id.rlt_warehouse_container;
            RelativeLayout rltWarehouseContainer = ViewBindings.findChildViewById(rootView, id);
            if (rltWarehouseContainer == null) {
                break missingId;
            }

            id = R.id.root_container;
            FrameLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
            if (rootContainer == null) {
                break missingId;
            }

            id = R.id.tv_warehouse_cancel;
            TextView tvWarehouseCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvWarehouseCancel == null) {
                break missingId;
            }

            id = R.id.tv_warehouse_name;
            TextView tvWarehouseName = ViewBindings.findChildViewById(rootView, id);
            if (tvWarehouseName == null) {
                break missingId;
            }

            id = R.id.tv_warehouse_ok;
            TextView tvWarehouseOk = ViewBindings.findChildViewById(rootView, id);
            if (tvWarehouseOk == null) {
                break missingId;
            }

            // The root cast is checked only here, after all lookups, so a root that is not a
            // LinearLayout fails with ClassCastException instead of the missing-view exception.
            return new FragmentWarehouseAddBinding((LinearLayout) rootView, contentContainer, etWarehouseSearch,
                    recyclerWarehouse, rltWarehouseContainer, rootContainer, tvWarehouseCancel, tvWarehouseName,
                    tvWarehouseOk);
        }
        // Only reached by a break; the numeric id becomes a resource name, such as one ending in
        // id/tv_warehouse_ok.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
