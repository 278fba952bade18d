/*
 * Holds typed references to the root and fifteen view fields of the layout
 * fragment_filemanager_download_and_open, so callers reach those views as fields instead of
 * looking them up by id. One of the fifteen fields, rootContainer, is the root itself. Callers get
 * an instance either from inflate, which builds the view tree and hands its root to bind, or from
 * bind on a root that already exists. bind looks up each child by id in a fixed order and either
 * builds the holder or throws, naming the first id it could not find. Once built, the instance
 * only hands back the same view objects and keeps no other state.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.CircleProgressBar;
import com.taltevo.android.sdk.widget.SubmitMaterialButton;
import com.google.android.material.button.MaterialButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class FragmentFilemanagerDownloadAndOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnOpenByThirdApp;

  @NonNull
  public final SubmitMaterialButton btnSave;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to the views it references in the
   * layout rather than to a view of its own.
   */
  @NonNull
  public final Group groupDownloading;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat layoutButtonsForNonsupportFiles;

  @NonNull
  public final FrameLayout layoutFileReader;

  @NonNull
  public final QMUIRoundFrameLayout layoutStopDownload;

  @NonNull
  public final FrameLayout layoutUiProgress;

  /**
   * Not looked up by id: bind casts the root to ConstraintLayout and stores it here, so this field
   * and getRoot() are the same view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvDownloadProgress;

  @NonNull
  public final TextView tvFileLength;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvNonsupportHint;

  /**
   * Private, so instances come only from bind, which has already checked that each looked-up
   * argument is non-null.
   */
  private FragmentFilemanagerDownloadAndOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDownload, @NonNull MaterialButton btnOpenByThirdApp,
      @NonNull SubmitMaterialButton btnSave, @NonNull CircleProgressBar circleProgressBar,
      @NonNull Group groupDownloading, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayoutCompat layoutButtonsForNonsupportFiles,
      @NonNull FrameLayout layoutFileReader, @NonNull QMUIRoundFrameLayout layoutStopDownload,
      @NonNull FrameLayout layoutUiProgress, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView tvDownloadProgress, @NonNull TextView tvFileLength,
      @NonNull TextView tvFileName, @NonNull TextView tvNonsupportHint) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnOpenByThirdApp = btnOpenByThirdApp;
    this.btnSave = btnSave;
    this.circleProgressBar = circleProgressBar;
    this.groupDownloading = groupDownloading;
    this.ivIcon = ivIcon;
    this.layoutButtonsForNonsupportFiles = layoutButtonsForNonsupportFiles;
    this.layoutFileReader = layoutFileReader;
    this.layoutStopDownload = layoutStopDownload;
    this.layoutUiProgress = layoutUiProgress;
    this.rootContainer = rootContainer;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvFileLength = tvFileLength;
    this.tvFileName = tvFileName;
    this.tvNonsupportHint = tvNonsupportHint;
  }

  /**
   * Returns the top of the bound tree, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent until
   * someone adds it to one.
   */
  @NonNull
  public static FragmentFilemanagerDownloadAndOpenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, the new root is added as the
   * last child of parent before binding, so parent must then be non-null.
   */
  @NonNull
  public static FragmentFilemanagerDownloadAndOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies layout params for the root and
    // the returned view is the layout's own top view rather than parent. The add, if wanted,
    // happens on the next line.
    View root = inflater.inflate(R.layout.fragment_filemanager_download_and_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in the order written and returns a holder once all
   * are found. If any lookup returns null it throws a NullPointerException whose message names
   * that view's resource. If rootView is not a ConstraintLayout, the cast throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentFilemanagerDownloadAndOpenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the throw below while id still holds the
    // id that failed. For example, if btn_save is absent, the first two lookups succeed, id is
    // left as R.id.btn_save, and the message ends with that id's resource name. When several views
    // are missing, only the first in this order is reported.
    missingId: {
      id = R.id.btn_download;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_open_by_third_app;
      MaterialButton btnOpenByThirdApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenByThirdApp == null) {
        break missingId;
      }

      id = R.id.btn_save;
      SubmitMaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.circle_progress_bar;
      CircleProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.group_downloading;
      Group groupDownloading = ViewBindings.findChildViewById(rootView, id);
      if (groupDownloading == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_buttons_for_nonsupport_files;
      LinearLayoutCompat layoutButtonsForNonsupportFiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonsForNonsupportFiles == null) {
        break missingId;
      }

      id = R.id.layout_file_reader;
      FrameLayout layoutFileReader = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileReader == null) {
        break missingId;
      }

      id = R.id.layout_stop_download;
      QMUIRoundFrameLayout layoutStopDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutStopDownload == null) {
        break missingId;
      }

      id = R.id.layout_ui_progress;
      FrameLayout layoutUiProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutUiProgress == null) {
        break missingId;
      }

      // The root stands in for rootContainer, so no lookup is made and no missing-id check applies
      // to it.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_download_progress;
      TextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_file_length;
      TextView tvFileLength = ViewBindings.findChildViewById(rootView, id);
      if (tvFileLength == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_nonsupport_hint;
      TextView tvNonsupportHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNonsupportHint == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups have returned non-null views.
      return new FragmentFilemanagerDownloadAndOpenBinding((ConstraintLayout) rootView,
          btnDownload, btnOpenByThirdApp, btnSave, circleProgressBar, groupDownloading, ivIcon,
          layoutButtonsForNonsupportFiles, layoutFileReader, layoutStopDownload, layoutUiProgress,
          rootContainer, tvDownloadProgress, tvFileLength, tvFileName, tvNonsupportHint);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the view as
    // the layout does rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
