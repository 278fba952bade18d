/*
 * Binds the job-level select layout. inflate builds the view tree, bind resolves its required
 * children by id, and the private constructor stores them together with the root. The root
 * LinearLayout also serves as llParentContainer. Lookups run in a fixed order and stop at the
 * first missing id, which is then named in the thrown exception, so a caller gets either a
 * complete binding or an exception.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.navigation.ZlNavigationBar;

public final class ActivityOaContactsV7JobLevelSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Not looked up: this is the root itself, because findChildViewById searches only the root's
   * descendants.
   */
  @NonNull
  public final LinearLayout llParentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ZlNavigationBar zlNavigationBar;

  /**
   * Reachable only through bind, which passes views it has already checked for null.
   */
  private ActivityOaContactsV7JobLevelSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llParentContainer, @NonNull RecyclerView recyclerView,
      @NonNull ZlNavigationBar zlNavigationBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llContainer = llContainer;
    this.llParentContainer = llParentContainer;
    this.recyclerView = recyclerView;
    this.zlNavigationBar = zlNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOaContactsV7JobLevelSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOaContactsV7JobLevelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false makes inflate return the layout root, which bind needs. The parent,
    // when present, still provides layout params.
    View root = inflater.inflate(R.layout.activity_oa_contacts_v7_job_level_select, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on parent
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOaContactsV7JobLevelSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout llParentContainer = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.zl_navigation_bar;
      ZlNavigationBar zlNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (zlNavigationBar == null) {
        break missingId;
      }

      return new ActivityOaContactsV7JobLevelSelectBinding((LinearLayout) rootView, flContainer,
          llContainer, llParentContainer, recyclerView, zlNavigationBar);
    }
    // Reports only the first failure. If both fl_container and recycler_view were absent, only
    // fl_container is named, because the block is left at its first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
