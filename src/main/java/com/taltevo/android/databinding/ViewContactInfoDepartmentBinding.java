/*
 * Binds the department section of the contact card. inflate builds view_contact_info_department
 * and passes the root to bind. bind looks up four children in a fixed order: the container for
 * present departments, its row list, the more button and the none text. It stops at the first one
 * missing and throws a NullPointerException with that view's resource name. The root must be a
 * LinearLayout, since bind casts it.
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
 * Binding for the departments of the contact card: the rows when there are departments, the
 * "none" text otherwise, and the button that shows them all.
 */
public final class ViewContactInfoDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDepartmentExist;

  @NonNull
  public final LinearLayout layoutDepartmentList;

  @NonNull
  public final TextView btnMoreDepartment;

  @NonNull
  public final TextView layoutDepartmentNone;

  private ViewContactInfoDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDepartmentExist,
      @NonNull LinearLayout layoutDepartmentList,
      @NonNull TextView btnMoreDepartment,
      @NonNull TextView layoutDepartmentNone) {
    this.rootView = rootView;
    this.layoutDepartmentExist = layoutDepartmentExist;
    this.layoutDepartmentList = layoutDepartmentList;
    this.btnMoreDepartment = btnMoreDepartment;
    this.layoutDepartmentNone = layoutDepartmentNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactInfoDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactInfoDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the parent only supplies layout params, then added
    // by hand. A null parent with attachToParent true would throw here.
    View root = inflater.inflate(R.layout.view_contact_info_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactInfoDepartmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. Views
    // after that one are never looked up.
    missingId: {
      id = R.id.layoutDepartmentExist;
      LinearLayout layoutDepartmentExist = ViewBindings.findChildViewById(rootView, id);
      if (layoutDepartmentExist == null) {
        break missingId;
      }

      id = R.id.layoutDepartmentList;
      LinearLayout layoutDepartmentList = ViewBindings.findChildViewById(rootView, id);
      if (layoutDepartmentList == null) {
        break missingId;
      }

      id = R.id.btnMoreDepartment;
      TextView btnMoreDepartment = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreDepartment == null) {
        break missingId;
      }

      id = R.id.layoutDepartmentNone;
      TextView layoutDepartmentNone = ViewBindings.findChildViewById(rootView, id);
      if (layoutDepartmentNone == null) {
        break missingId;
      }

      // All four children were found at this point. The cast needs the layout's root to be a
      // LinearLayout.
      return new ViewContactInfoDepartmentBinding((LinearLayout) rootView,
          layoutDepartmentExist, layoutDepartmentList, btnMoreDepartment, layoutDepartmentNone);
    }
    // getResourceName gives the full "package:type/entry" name, which makes the failing view easy
    // to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
