/*
 * Holds typed references to the five child views of item_contact_info_department_view under a
 * LinearLayout root. inflate creates the layout detached, adds it to a parent if requested, and
 * then calls bind. bind resolves the views in declaration order and constructs the binding only
 * when every one is present. Otherwise it throws a NullPointerException naming the first absent
 * id. All references are final after construction.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

/**
 * Binding for one department row of the contact card: the field title (first row only), the
 * department's name, its full path and the member's job positions there.
 */
public final class ItemContactInfoDepartmentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once constructed; bind throws before construction if this view or any other is
   * missing.
   */
  @NonNull
  public final TextView tvFieldTitle;

  @NonNull
  public final LinearLayout layoutDepartmentContent;

  @NonNull
  public final TextView tvDepartmentName;

  @NonNull
  public final TextView tvDepartmentPath;

  @NonNull
  public final TextView tvJobPositions;

  /**
   * Only bind calls this, passing views in field order after all five lookups succeed.
   */
  private ItemContactInfoDepartmentViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFieldTitle,
      @NonNull LinearLayout layoutDepartmentContent,
      @NonNull TextView tvDepartmentName,
      @NonNull TextView tvDepartmentPath,
      @NonNull TextView tvJobPositions) {
    this.rootView = rootView;
    this.tvFieldTitle = tvFieldTitle;
    this.layoutDepartmentContent = layoutDepartmentContent;
    this.tvDepartmentName = tvDepartmentName;
    this.tvDepartmentPath = tvDepartmentPath;
    this.tvJobPositions = tvJobPositions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactInfoDepartmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactInfoDepartmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the LinearLayout root comes back rather than the parent; attaching is
    // done afterwards.
    View root = inflater.inflate(R.layout.item_contact_info_department_view, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactInfoDepartmentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvFieldTitle;
      // Searches the root's children and their descendants, never the root itself; a non-ViewGroup
      // root makes this return null.
      TextView tvFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldTitle == null) {
        break missingId;
      }

      id = R.id.layoutDepartmentContent;
      LinearLayout layoutDepartmentContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDepartmentContent == null) {
        break missingId;
      }

      // When both the content layout and the name view are missing, layoutDepartmentContent is
      // reported, since it is checked earlier.
      id = R.id.tvDepartmentName;
      TextView tvDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentName == null) {
        break missingId;
      }

      id = R.id.tvDepartmentPath;
      TextView tvDepartmentPath = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentPath == null) {
        break missingId;
      }

      id = R.id.tvJobPositions;
      TextView tvJobPositions = ViewBindings.findChildViewById(rootView, id);
      if (tvJobPositions == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a LinearLayout.
      return new ItemContactInfoDepartmentViewBinding((LinearLayout) rootView,
          tvFieldTitle, layoutDepartmentContent, tvDepartmentName, tvDepartmentPath, tvJobPositions);
    }
    // Reached only by a break, so id names the first view that was not found; for example, it ends
    // in id/tvJobPositions when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
