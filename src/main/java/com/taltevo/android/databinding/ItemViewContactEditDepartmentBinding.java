/*
 * Holds typed references to the four text views of one inflated department row. inflate loads the
 * layout and delegates to bind. bind resolves the name, path, flag and set-main button by id, in
 * that order, and builds the binding only when all four exist. A missing view ends in a
 * NullPointerException naming its id.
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
 * Binding for one department row of the contact editor: name and path, the main-department flag,
 * or the button that makes it the main one.
 */
public final class ItemViewContactEditDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDepartmentName;

  @NonNull
  public final TextView tvPathName;

  /**
   * Declared as TextView, and the generic lookup result is cast to this type where bind assigns
   * it. A view of an unrelated class under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView viewFlagMainDepartment;

  /**
   * Bound as TextView, so a view of that class or any subclass, such as Button, satisfies bind.
   */
  @NonNull
  public final TextView btnSetMainDepartment;

  private ItemViewContactEditDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDepartmentName,
      @NonNull TextView tvPathName,
      @NonNull TextView viewFlagMainDepartment,
      @NonNull TextView btnSetMainDepartment) {
    this.rootView = rootView;
    this.tvDepartmentName = tvDepartmentName;
    this.tvPathName = tvPathName;
    this.viewFlagMainDepartment = viewFlagMainDepartment;
    this.btnSetMainDepartment = btnSetMainDepartment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewContactEditDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's size attributes into layout
    // params. They are applied only once the caller adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewContactEditDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The inflate call itself never attaches.
    View root = inflater.inflate(R.layout.item_view_contact_edit_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewContactEditDepartmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run name, path, flag, button. The first null leaves the block with id still set to
    // that view's id, which the code after the block turns into the error message.
    missingId: {
      id = R.id.tvDepartmentName;
      TextView tvDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentName == null) {
        break missingId;
      }

      id = R.id.tvPathName;
      TextView tvPathName = ViewBindings.findChildViewById(rootView, id);
      if (tvPathName == null) {
        break missingId;
      }

      id = R.id.viewFlagMainDepartment;
      TextView viewFlagMainDepartment = ViewBindings.findChildViewById(rootView, id);
      if (viewFlagMainDepartment == null) {
        break missingId;
      }

      id = R.id.btnSetMainDepartment;
      TextView btnSetMainDepartment = ViewBindings.findChildViewById(rootView, id);
      if (btnSetMainDepartment == null) {
        break missingId;
      }

      return new ItemViewContactEditDepartmentBinding((LinearLayout) rootView,
          tvDepartmentName, tvPathName, viewFlagMainDepartment, btnSetMainDepartment);
    }
    // getResourceName gives the full package:type/entry name. For example, if the path view is
    // absent, the message ends in id/tvPathName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
