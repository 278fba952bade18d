/*
 * Binds the label-members layout, whose root is a LinearLayoutCompat and which holds a
 * SmartRefreshLayout from the scwang refresh library around a RecyclerView. inflate builds the
 * tree and passes the root to bind. bind looks up four children by id, in a fixed order, and
 * constructs the instance. rootContainer is the root itself. A missing child aborts binding with
 * an exception naming its id, so returned instances never hold nulls.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.navigation.ZlNavigationBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOaContactsV7LabelMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView. It is taken by casting the root, since child lookups never match
   * the root.
   */
  @NonNull
  public final LinearLayoutCompat rootContainer;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ZlNavigationBar zlNavigationBar;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private ActivityOaContactsV7LabelMembersBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayoutCompat rootContainer, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull ZlNavigationBar zlNavigationBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
    this.smartRefreshLayout = smartRefreshLayout;
    this.zlNavigationBar = zlNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOaContactsV7LabelMembersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOaContactsV7LabelMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent. When a parent is
    // given, it is used only for layout params.
    View root = inflater.inflate(R.layout.activity_oa_contacts_v7_label_members, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOaContactsV7LabelMembersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a LinearLayoutCompat.
      LinearLayoutCompat rootContainer = (LinearLayoutCompat) rootView;

      id = R.id.smart_refresh_layout;
      // The lookup is generic, so the found view is cast to SmartRefreshLayout. A view with this
      // id but a different class fails with ClassCastException rather than the missing-view
      // exception.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.zl_navigation_bar;
      ZlNavigationBar zlNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (zlNavigationBar == null) {
        break missingId;
      }

      return new ActivityOaContactsV7LabelMembersBinding((LinearLayoutCompat) rootView,
          contentLayout, recyclerView, rootContainer, smartRefreshLayout, zlNavigationBar);
    }
    // Reports the id set just before the break. For example, if smart_refresh_layout is absent,
    // the name reads as package:id/smart_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
