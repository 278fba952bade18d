/*
 * Holds typed references to the FrameLayout root and six named children of the layout
 * fragment_filemanager_open_file. Instances come from inflate, which builds the tree and hands the
 * root to bind, or from bind on an existing tree. bind looks up each child by id in a fixed order
 * and returns a holder only when all six are found. Otherwise it throws a NullPointerException
 * naming the first missing id. The holder keeps no state beyond these view references.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

public final class FragmentFilemanagerOpenFileBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. Unlike the child fields it is cast rather than
   * looked up, so a root of another type fails in bind with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameFilemanagerPreview;

  @NonNull
  public final AppCompatImageView ivFilemanagerIcon;

  @NonNull
  public final ImageView ivFilemanagerLoading;

  @NonNull
  public final LinearLayout linearFilemangerLoading;

  @NonNull
  public final ProgressBar pbFilemanagerProgress;

  @NonNull
  public final TextView tvFilemangerHint;

  private FragmentFilemanagerOpenFileBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameFilemanagerPreview, @NonNull AppCompatImageView ivFilemanagerIcon,
      @NonNull ImageView ivFilemanagerLoading, @NonNull LinearLayout linearFilemangerLoading,
      @NonNull ProgressBar pbFilemanagerProgress, @NonNull TextView tvFilemangerHint) {
    this.rootView = rootView;
    this.frameFilemanagerPreview = frameFilemanagerPreview;
    this.ivFilemanagerIcon = ivFilemanagerIcon;
    this.ivFilemanagerLoading = ivFilemanagerLoading;
    this.linearFilemangerLoading = linearFilemangerLoading;
    this.pbFilemanagerProgress = pbFilemanagerProgress;
    this.tvFilemangerHint = tvFilemangerHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilemanagerOpenFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it with
   * addView before binding.
   */
  @NonNull
  public static FragmentFilemanagerOpenFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filemanager_open_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView, so the ids must belong to descendants of the root, not to
   * the root itself.
   */
  @NonNull
  public static FragmentFilemanagerOpenFileBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips the return and lands on the throw with id set to that
    // lookup's id. For example, if only pb_filemanager_progress is missing, four lookups succeed
    // and the message names pb_filemanager_progress.
    missingId: {
      id = R.id.frame_filemanager_preview;
      FrameLayout frameFilemanagerPreview = ViewBindings.findChildViewById(rootView, id);
      if (frameFilemanagerPreview == null) {
        break missingId;
      }

      id = R.id.iv_filemanager_icon;
      AppCompatImageView ivFilemanagerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFilemanagerIcon == null) {
        break missingId;
      }

      id = R.id.iv_filemanager_loading;
      ImageView ivFilemanagerLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivFilemanagerLoading == null) {
        break missingId;
      }

      id = R.id.linear_filemanger_loading;
      LinearLayout linearFilemangerLoading = ViewBindings.findChildViewById(rootView, id);
      if (linearFilemangerLoading == null) {
        break missingId;
      }

      id = R.id.pb_filemanager_progress;
      ProgressBar pbFilemanagerProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbFilemanagerProgress == null) {
        break missingId;
      }

      id = R.id.tv_filemanger_hint;
      TextView tvFilemangerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFilemangerHint == null) {
        break missingId;
      }

      // Runs only once all six lookups have returned non-null views. The root is cast here, after
      // the lookups.
      return new FragmentFilemanagerOpenFileBinding((FrameLayout) rootView, frameFilemanagerPreview,
          ivFilemanagerIcon, ivFilemanagerLoading, linearFilemangerLoading, pbFilemanagerProgress,
          tvFilemangerHint);
    }
    // Converts the failing numeric id to its package:type/name resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
