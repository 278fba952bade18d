/*
 * Wraps the layout fragment_filemanager_viewer, whose root FrameLayout is also the one exposed
 * view, frameFilemanagerContainer. inflate builds the tree, adds it to parent only when asked, and
 * passes the root to bind, which checks it for null and casts it without any child lookup.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltevo.android.R;

public final class FragmentFilemanagerViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView and getRoot(), since bind stores one cast root in both.
   */
  @NonNull
  public final FrameLayout frameFilemanagerContainer;

  private FragmentFilemanagerViewerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameFilemanagerContainer) {
    this.rootView = rootView;
    this.frameFilemanagerContainer = frameFilemanagerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilemanagerViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilemanagerViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filemanager_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilemanagerViewerBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so without this check a null root would produce a holder
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frameFilemanagerContainer = (FrameLayout) rootView;

    return new FragmentFilemanagerViewerBinding((FrameLayout) rootView, frameFilemanagerContainer);
  }
}
