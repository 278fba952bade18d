/*
 * Gives typed access to the arrow, three avatar images, users container and three text views of
 * the horizontal multiswitch form layout. The inflate methods inflate the layout and pass its root
 * to bind, which resolves all eight children once, in a fixed order, and builds a binding whose
 * field references are final. A root inflated elsewhere can go straight to bind. Any one missing
 * child makes bind throw instead of returning a partial binding.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.imageview.RoundedImageView;

public final class FormComponentViewerMultiswitchHorizontalBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RoundedImageView ivAvatar1;

  @NonNull
  public final RoundedImageView ivAvatar2;

  @NonNull
  public final RoundedImageView ivAvatar3;

  @NonNull
  public final RelativeLayout layoutUsers;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserCount;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so bind is the only way to build a binding, and every argument has already passed its
   * null check there.
   */
  private FormComponentViewerMultiswitchHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull RoundedImageView ivAvatar1,
      @NonNull RoundedImageView ivAvatar2, @NonNull RoundedImageView ivAvatar3,
      @NonNull RelativeLayout layoutUsers, @NonNull TextView tvTitle,
      @NonNull TextView tvUserCount, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.layoutUsers = layoutUsers;
    this.tvTitle = tvTitle;
    this.tvUserCount = tvUserCount;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormComponentViewerMultiswitchHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves layout_ attributes on the layout's root element unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormComponentViewerMultiswitchHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Adding the root by hand in the next step makes bind
    // receive the inflated root, not the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.form_component_viewer_multiswitch_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormComponentViewerMultiswitchHorizontalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id names the lookup in progress, so the first missing view in this order is the one
      // reported. With iv_arrow and iv_avatar1 found but iv_avatar2 absent, the break leaves id at
      // R.id.iv_avatar2 and the later five are never looked up.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar1;
      RoundedImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      RoundedImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar3;
      RoundedImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.layout_users;
      RelativeLayout layoutUsers = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsers == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_count;
      TextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new FormComponentViewerMultiswitchHorizontalBinding((LinearLayout) rootView, ivArrow,
          ivAvatar1, ivAvatar2, ivAvatar3, layoutUsers, tvTitle, tvUserCount, tvValue);
    }
    // getResourceName turns the ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
