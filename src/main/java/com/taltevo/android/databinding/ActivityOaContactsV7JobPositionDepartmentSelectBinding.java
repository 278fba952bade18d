/*
 * Binds the job-position department-select layout, whose root is a LinearLayoutCompat. inflate
 * creates the tree without attaching it and hands the root to bind. bind resolves the six child
 * views by id in a fixed order and builds the instance through the private constructor. rootLayout
 * is the root itself, so it and getRoot return one object. The first child that cannot be found
 * stops binding with an exception naming its resource id, so a returned binding always has every
 * field set.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.navigation.ZlNavigationBar;
import com.taltevo.android.sdk.widget.searchbar.ZlSearchHintView;

public final class ActivityOaContactsV7JobPositionDepartmentSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LinearLayout levelBar;

  @NonNull
  public final ZlSearchHintView llSearchBar;

  /**
   * Same object as rootView. It comes from casting the root, since findChildViewById searches only
   * below the root.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final RecyclerView rvLevel;

  @NonNull
  public final ZlNavigationBar zlNavigationBar;

  /**
   * Private: bind is the only caller, and it passes views it has already checked for null.
   */
  private ActivityOaContactsV7JobPositionDepartmentSelectBinding(
      @NonNull LinearLayoutCompat rootView, @NonNull FrameLayout layoutContent,
      @NonNull LinearLayout levelBar, @NonNull ZlSearchHintView llSearchBar,
      @NonNull LinearLayoutCompat rootLayout, @NonNull RecyclerView rvContact,
      @NonNull RecyclerView rvLevel, @NonNull ZlNavigationBar zlNavigationBar) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.levelBar = levelBar;
    this.llSearchBar = llSearchBar;
    this.rootLayout = rootLayout;
    this.rvContact = rvContact;
    this.rvLevel = rvLevel;
    this.zlNavigationBar = zlNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOaContactsV7JobPositionDepartmentSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOaContactsV7JobPositionDepartmentSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the layout root and not the parent. The
    // parent only contributes layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_oa_contacts_v7_job_position_department_select, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOaContactsV7JobPositionDepartmentSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.level_bar;
      LinearLayout levelBar = ViewBindings.findChildViewById(rootView, id);
      if (levelBar == null) {
        break missingId;
      }

      id = R.id.ll_search_bar;
      ZlSearchHintView llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a LinearLayoutCompat.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      id = R.id.rv_contact;
      RecyclerView rvContact = ViewBindings.findChildViewById(rootView, id);
      if (rvContact == null) {
        break missingId;
      }

      id = R.id.rv_level;
      RecyclerView rvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvLevel == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids above. The layout must declare it exactly
      // as zlNavigationBar, or binding fails here.
      id = R.id.zlNavigationBar;
      ZlNavigationBar zlNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (zlNavigationBar == null) {
        break missingId;
      }

      return new ActivityOaContactsV7JobPositionDepartmentSelectBinding((LinearLayoutCompat) rootView,
          layoutContent, levelBar, llSearchBar, rootLayout, rvContact, rvLevel, zlNavigationBar);
    }
    // id holds the last id assigned before the break. For example, if rv_contact is absent, the
    // name has the form package:id/rv_contact, and rv_level and zlNavigationBar are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
