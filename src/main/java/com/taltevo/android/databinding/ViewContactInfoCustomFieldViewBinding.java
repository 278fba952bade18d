/*
 * Binds the custom-field list of the contact card. inflate builds the view tree from
 * view_contact_info_custom_field_view and passes the root to bind. bind finds the layoutCustomList
 * child and wraps it together with the root. The root must itself be a LinearLayout, and a missing
 * child ends in a NullPointerException that names the absent id.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

/**
 * Binding for the contact card's custom fields: the list that takes one row per field.
 */
public final class ViewContactInfoCustomFieldViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCustomList;

  private ViewContactInfoCustomFieldViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCustomList) {
    this.rootView = rootView;
    this.layoutCustomList = layoutCustomList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactInfoCustomFieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactInfoCustomFieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching, so the parent still
    // supplies layout params and the inflated root, not the parent, is returned. It is then added
    // by hand, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_contact_info_custom_field_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactInfoCustomFieldViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the return. id holds the last id tried, so
    // the error names exactly the view that was not found.
    missingId: {
      id = R.id.layoutCustomList;
      LinearLayout layoutCustomList = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewContactInfoCustomFieldViewBinding((LinearLayout) rootView, layoutCustomList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
