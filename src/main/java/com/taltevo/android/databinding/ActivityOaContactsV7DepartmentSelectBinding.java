/*
 * Wraps the inflated department-select layout and exposes its required child views as typed,
 * non-null final fields. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each child by id in a fixed order, and the private constructor only stores what
 * bind found. The root LinearLayout is exposed twice, through getRoot and as llParentContainer. A
 * missing child makes the whole binding fail with an exception that names the id, so no partially
 * filled instance is ever returned.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.navigation.ZlNavigationBar;
import com.taltevo.android.sdk.widget.searchbar.ZlSearchHintView;

public final class ActivityOaContactsV7DepartmentSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutListContainer;

  /**
   * Holds the same object as rootView. bind casts the root instead of searching for it, because
   * ViewBindings.findChildViewById only searches below the root and would never match the root's
   * own id.
   */
  @NonNull
  public final LinearLayout llParentContainer;

  @NonNull
  public final ZlSearchHintView llSearchBar;

  @NonNull
  public final ZlNavigationBar navigationBar;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final RecyclerView rvDepartments;

  @NonNull
  public final RecyclerView rvLevel;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private ActivityOaContactsV7DepartmentSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutListContainer, @NonNull LinearLayout llParentContainer,
      @NonNull ZlSearchHintView llSearchBar, @NonNull ZlNavigationBar navigationBar,
      @NonNull RelativeLayout rlLevel, @NonNull RecyclerView rvDepartments,
      @NonNull RecyclerView rvLevel) {
    this.rootView = rootView;
    this.layoutListContainer = layoutListContainer;
    this.llParentContainer = llParentContainer;
    this.llSearchBar = llSearchBar;
    this.navigationBar = navigationBar;
    this.rlLevel = rlLevel;
    this.rvDepartments = rvDepartments;
    this.rvLevel = rvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOaContactsV7DepartmentSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is inflated without parent layout params
    // and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOaContactsV7DepartmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so inflate returns the layout
    // root rather than the parent. The parent still supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_oa_contacts_v7_department_select, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOaContactsV7DepartmentSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_list_container;
      FrameLayout layoutListContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutListContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      LinearLayout llParentContainer = (LinearLayout) rootView;

      id = R.id.ll_search_bar;
      ZlSearchHintView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      ZlNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rl_level;
      RelativeLayout rlLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlLevel == null) {
        break missingId;
      }

      id = R.id.rv_departments;
      RecyclerView rvDepartments = ViewBindings.findChildViewById(rootView, id);
      if (rvDepartments == null) {
        break missingId;
      }

      id = R.id.rv_level;
      RecyclerView rvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvLevel == null) {
        break missingId;
      }

      return new ActivityOaContactsV7DepartmentSelectBinding((LinearLayout) rootView,
          layoutListContainer, llParentContainer, llSearchBar, navigationBar, rlLevel, rvDepartments,
          rvLevel);
    }
    // id still holds the last id assigned before the break. For example, if the first three
    // lookups succeed and rl_level is absent, the message names a resource of the form
    // package:id/rl_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
