/*
 * Binds a layout made of a single RoundBackgroundTextView, exposed both as the root and as
 * pieviewView, which are the same object. The one-argument inflate delegates to the three-argument
 * one, which inflates, optionally attaches and then hands the new view to bind; bind can also be
 * called on a view inflated elsewhere.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.RoundBackgroundTextView;

public final class LayoutSectionlistviewPreviewBinding implements ViewBinding {
  @NonNull
  private final RoundBackgroundTextView rootView;

  @NonNull
  public final RoundBackgroundTextView pieviewView;

  private LayoutSectionlistviewPreviewBinding(@NonNull RoundBackgroundTextView rootView,
      @NonNull RoundBackgroundTextView pieviewView) {
    this.rootView = rootView;
    this.pieviewView = pieviewView;
  }

  @Override
  @NonNull
  public RoundBackgroundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSectionlistviewPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSectionlistviewPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sectionlistview_preview, parent, false);
    // Passing true for attachToParent requires a non-null parent; the one-argument overload passes
    // null with false, so this branch is skipped there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSectionlistviewPreviewBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so this explicit check is what stops a null root from
    // being stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundBackgroundTextView pieviewView = (RoundBackgroundTextView) rootView;

    return new LayoutSectionlistviewPreviewBinding((RoundBackgroundTextView) rootView,
        pieviewView);
  }
}
