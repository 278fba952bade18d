/*
 * Binds a landscape QR-code card layout with a FrameLayout root holding two image views and a
 * nested FrameLayout for the logo. The root doubles as layoutContent, so getRoot and layoutContent
 * return the same view. bind checks img_logo, img_qr and layout_logo in that order and throws for
 * the first one absent, naming its ID.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

public final class LayoutSmartCardQrCodeLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout layoutLogo;

  private LayoutSmartCardQrCodeLandscapeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgLogo, @NonNull ImageView imgQr, @NonNull FrameLayout layoutContent,
      @NonNull FrameLayout layoutLogo) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.imgQr = imgQr;
    this.layoutContent = layoutContent;
    this.layoutLogo = layoutLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartCardQrCodeLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartCardQrCodeLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new FrameLayout itself because attaching is left to the branch
    // below, and bind expects that root rather than the parent.
    View root = inflater.inflate(R.layout.layout_smart_card_qr_code_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartCardQrCodeLandscapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_qr;
      ImageView imgQr = ViewBindings.findChildViewById(rootView, id);
      if (imgQr == null) {
        break missingId;
      }

      // layoutContent is taken from the root by cast rather than by ID, so it needs no null check
      // and leaves id unchanged; a missing layout_logo is still reported under its own ID.
      FrameLayout layoutContent = (FrameLayout) rootView;

      id = R.id.layout_logo;
      // The lookup skips rootView itself, so layout_logo must be a descendant distinct from the
      // root FrameLayout.
      FrameLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      return new LayoutSmartCardQrCodeLandscapeBinding((FrameLayout) rootView, imgLogo, imgQr,
          layoutContent, layoutLogo);
    }
    // With img_logo present but img_qr missing, the break happens at the second check and this
    // name ends in id/img_qr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
