/*
 * Inflating goes through bind, which wraps the inflated root as the binding's ImageView, so every
 * binding holds exactly the one view it was given.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltevo.android.R;

/**
 * Binding for layout_image_logo, whose only view is its ImageView root. Layouts include it
 * with an id of their own.
 */
public final class LayoutImageLogoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutImageLogoBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself rather than parent, and it is
    // added by hand below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_image_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageLogoBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails this cast with ClassCastException.
    return new LayoutImageLogoBinding((ImageView) rootView);
  }
}
