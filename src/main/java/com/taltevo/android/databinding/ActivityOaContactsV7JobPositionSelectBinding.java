/*
 * Binds the job-position select layout, whose root is a LinearLayoutCompat, and exposes its
 * required children as final fields. The inflate overloads create the tree and delegate to bind.
 * bind resolves each child by id in a fixed order and passes them to the private constructor.
 * rootLayout is the root cast rather than searched for, so it and getRoot are one object. Any
 * missing child ends binding with an exception naming that id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.navigation.ZlNavigationBar;

public final class ActivityOaContactsV7JobPositionSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LinearLayout layoutJobPositionContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Identical to rootView. findChildViewById cannot return the root itself, so bind casts it
   * instead.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final TextView tvDepartmentName;

  @NonNull
  public final ZlNavigationBar zlNavigationBar;

  /**
   * Only bind creates instances, after null-checking each looked-up view.
   */
  private ActivityOaContactsV7JobPositionSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout layoutContent, @NonNull LinearLayout layoutJobPositionContainer,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayoutCompat rootLayout,
      @NonNull TextView tvDepartmentName, @NonNull ZlNavigationBar zlNavigationBar) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutJobPositionContainer = layoutJobPositionContainer;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.tvDepartmentName = tvDepartmentName;
    this.zlNavigationBar = zlNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOaContactsV7JobPositionSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOaContactsV7JobPositionSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so inflate returns the layout root for bind. Any given parent supplies only
    // layout params.
    View root = inflater.inflate(R.layout.activity_oa_contacts_v7_job_position_select, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here, because addView is called on
      // parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOaContactsV7JobPositionSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_job_position_container;
      LinearLayout layoutJobPositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutJobPositionContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a LinearLayoutCompat.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      id = R.id.tv_department_name;
      // Only the id and the TextView type are checked. The text is not read or set during binding.
      TextView tvDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentName == null) {
        break missingId;
      }

      id = R.id.zl_navigation_bar;
      ZlNavigationBar zlNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (zlNavigationBar == null) {
        break missingId;
      }

      return new ActivityOaContactsV7JobPositionSelectBinding((LinearLayoutCompat) rootView,
          layoutContent, layoutJobPositionContainer, recyclerView, rootLayout, tvDepartmentName,
          zlNavigationBar);
    }
    // Names the first missing view only. For example, a layout lacking tv_department_name yields a
    // name of the form package:id/tv_department_name, and zl_navigation_bar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
