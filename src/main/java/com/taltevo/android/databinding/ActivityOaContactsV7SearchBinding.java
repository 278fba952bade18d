/*
 * Binds the contacts search layout, including a nested binding for an included search bar. inflate
 * creates the tree and passes the root to bind. bind finds the include's root view by id and
 * builds a LayoutSearchBarWithCancelBinding from it, then resolves the remaining children in a
 * fixed order. The root LinearLayout is also exposed as rootLayout. A missing child stops binding
 * with an exception naming that id.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

public final class ActivityOaContactsV7SearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view. It gives access to the included layout's own views
   * through that binding's fields.
   */
  @NonNull
  public final LayoutSearchBarWithCancelBinding includeSearchBar;

  @NonNull
  public final FrameLayout layoutContainerRoot;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, because it is obtained by casting the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvEmptyHint;

  /**
   * Private, so only bind creates instances, after all lookups have succeeded.
   */
  private ActivityOaContactsV7SearchBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSearchBarWithCancelBinding includeSearchBar,
      @NonNull FrameLayout layoutContainerRoot, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvEmptyHint) {
    this.rootView = rootView;
    this.includeSearchBar = includeSearchBar;
    this.layoutContainerRoot = layoutContainerRoot;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.tvEmptyHint = tvEmptyHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOaContactsV7SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOaContactsV7SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so inflate returns the layout root for bind. A given parent supplies only
    // layout params.
    View root = inflater.inflate(R.layout.activity_oa_contacts_v7_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOaContactsV7SearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_search_bar;
      // The include is looked up as a plain View, because its typed access comes from the nested
      // binding built below.
      View includeSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (includeSearchBar == null) {
        break missingId;
      }
      // Runs before the later lookups, so the nested bind operates on the include's root before
      // layout_container_root and the other views are checked.
      LayoutSearchBarWithCancelBinding binding_includeSearchBar = LayoutSearchBarWithCancelBinding.bind(includeSearchBar);

      id = R.id.layout_container_root;
      FrameLayout layoutContainerRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerRoot == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      return new ActivityOaContactsV7SearchBinding((LinearLayout) rootView, binding_includeSearchBar,
          layoutContainerRoot, recyclerView, rootLayout, tvEmptyHint);
    }
    // id holds the last id tried. For example, if tv_empty_hint is absent, the message names it in
    // the form package:id/tv_empty_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
