/*
 * Binds a popup layout whose root is a MaxHeightFrameLayout containing a RecyclerView, with the
 * root serving as both getRoot's value and layoutContainer. bind finds the RecyclerView by ID
 * under the root and throws if it is absent, so a binding object exists only once every required
 * view has been found.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.maxheightview.MaxHeightFrameLayout;

public final class LayoutSelectTrusteePopupViewBinding implements ViewBinding {
  @NonNull
  private final MaxHeightFrameLayout rootView;

  @NonNull
  public final MaxHeightFrameLayout layoutContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutSelectTrusteePopupViewBinding(@NonNull MaxHeightFrameLayout rootView,
      @NonNull MaxHeightFrameLayout layoutContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MaxHeightFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectTrusteePopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectTrusteePopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_trustee_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectTrusteePopupViewBinding bind(@NonNull View rootView) {
    // The container is the root itself, taken by cast rather than by ID, so only its type is
    // checked; a root of another type fails here with ClassCastException.
    MaxHeightFrameLayout layoutContainer = (MaxHeightFrameLayout) rootView;

    int id;
    // A failed lookup leaves this labelled block through break while id still holds the ID that
    // failed, and the code after the block turns that ID into the error message.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutSelectTrusteePopupViewBinding((MaxHeightFrameLayout) rootView,
          layoutContainer, recyclerView);
    }
    // Reached only through break; getResourceName turns the int ID into a package:type/entry name,
    // here ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
