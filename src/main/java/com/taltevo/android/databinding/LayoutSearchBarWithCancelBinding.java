/*
 * Wraps a layout whose only bound view is its root LinearLayout. inflate loads it, and bind just
 * checks for null and casts, with no child lookups.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltevo.android.R;

/**
 * Binding for layout_search_bar_with_cancel, whose only view is its LinearLayout root. Layouts
 * include it with an id of their own.
 */
public final class LayoutSearchBarWithCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutSearchBarWithCancelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBarWithCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBarWithCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_search_bar_with_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBarWithCancelBinding bind(@NonNull View rootView) {
    // Without this check, a null root would be cast without error, stored, and later returned by
    // getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new LayoutSearchBarWithCancelBinding((LinearLayout) rootView);
  }
}
