/*
 * Gives typed access to the signature image, its content frame and the title and value text views
 * of the horizontal signature form layout. Both inflate methods end in bind, which finds all four
 * children once and returns a binding whose field references are final. A root inflated elsewhere
 * can be passed to bind directly.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.imageview.RoundedImageView;

public final class FormComponentViewerSignatureHorizontalBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts its argument to LinearLayout, so the layout's root must
   * be one or bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgSignature;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private FormComponentViewerSignatureHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgSignature, @NonNull FrameLayout layoutContent,
      @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.imgSignature = imgSignature;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormComponentViewerSignatureHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root element are not applied, and the
    // caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormComponentViewerSignatureHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the root by hand in the next step keeps the
    // inflated root, not the parent, as the input to bind. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.form_component_viewer_signature_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormComponentViewerSignatureHorizontalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id tracks the lookup in progress, so the first missing child in this order is named: with
      // img_signature found and layout_content absent, id is R.id.layout_content at the break.
      id = R.id.img_signature;
      RoundedImageView imgSignature = ViewBindings.findChildViewById(rootView, id);
      if (imgSignature == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new FormComponentViewerSignatureHorizontalBinding((LinearLayout) rootView,
          imgSignature, layoutContent, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
