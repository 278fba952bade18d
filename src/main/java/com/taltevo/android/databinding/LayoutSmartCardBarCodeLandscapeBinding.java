/*
 * Binds a landscape bar-code card layout: a RelativeLayout root with an image, a LinearLayout
 * content area and two text views. bind looks up the four children by ID in a fixed order and sets
 * id before each lookup, so a failure reports the first missing view. The root appears twice in
 * the result, as the private rootView returned by getRoot and as the public root field, both the
 * same object.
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

public final class LayoutSmartCardBarCodeLandscapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBar;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvBar;

  @NonNull
  public final TextView tvTip;

  private LayoutSmartCardBarCodeLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBar, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout root, @NonNull TextView tvBar, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.imgBar = imgBar;
    this.layoutContent = layoutContent;
    this.root = root;
    this.tvBar = tvBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartCardBarCodeLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartCardBarCodeLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_smart_card_bar_code_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartCardBarCodeLandscapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_bar;
      ImageView imgBar = ViewBindings.findChildViewById(rootView, id);
      if (imgBar == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root field comes from the root view by cast, not by lookup, so it cannot be missing
      // and sits between the lookups without changing id.
      RelativeLayout root = (RelativeLayout) rootView;

      // id is overwritten before each lookup; if only tv_bar is missing, id holds R.id.tv_bar when
      // the block exits, not the earlier layout_content.
      id = R.id.tv_bar;
      TextView tvBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutSmartCardBarCodeLandscapeBinding((RelativeLayout) rootView, imgBar,
          layoutContent, root, tvBar, tvTip);
    }
    // The message is the fixed prefix followed by the resource name, so a missing img_bar gives
    // "Missing required view with ID: " plus a name ending in id/img_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
