/*
 * Gives typed access to the department section of the contact editor: a set-department text view
 * and a list container. inflate loads the layout and delegates to bind. bind requires both
 * children, in that order, and throws NullPointerException naming the first missing id.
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
 * Binding for the departments of the contact editor: the button that sets them and their rows.
 */
public final class ViewContactEditDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSetDepartment;

  /**
   * bind checks only that this LinearLayout exists. The binding adds no rows to it.
   */
  @NonNull
  public final LinearLayout layoutDepartmentList;

  private ViewContactEditDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSetDepartment,
      @NonNull LinearLayout layoutDepartmentList) {
    this.rootView = rootView;
    this.btnSetDepartment = btnSetDepartment;
    this.layoutDepartmentList = layoutDepartmentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactEditDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactEditDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_contact_edit_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactEditDepartmentBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up first. If it and the list are both missing, the message names
    // btnSetDepartment.
    missingId: {
      id = R.id.btnSetDepartment;
      TextView btnSetDepartment = ViewBindings.findChildViewById(rootView, id);
      if (btnSetDepartment == null) {
        break missingId;
      }

      id = R.id.layoutDepartmentList;
      LinearLayout layoutDepartmentList = ViewBindings.findChildViewById(rootView, id);
      if (layoutDepartmentList == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ViewContactEditDepartmentBinding((LinearLayout) rootView,
          btnSetDepartment, layoutDepartmentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
