/*
 * Binds a settings header laid out under a LinearLayout root: three RelativeLayouts, three
 * SwitchCompat views and seven TextViews for labels, tips and a hint. bind resolves all thirteen
 * children by ID in one labelled block, in the same order as the constructor's parameters, and
 * constructs the binding only after every lookup succeeds. The first missing child ends the block
 * at once, and its ID becomes a resource name in the thrown NullPointerException. Callers reach
 * bind either directly or through the inflate overloads.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

public final class LayoutSmartCardPreferenceHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutAutoOpen;

  @NonNull
  public final RelativeLayout layoutShowECart;

  @NonNull
  public final RelativeLayout layoutSlideToLastViewed;

  @NonNull
  public final SwitchCompat switchAutoOpen;

  @NonNull
  public final SwitchCompat switchShowECart;

  @NonNull
  public final SwitchCompat switchSlideToLastViewed;

  @NonNull
  public final TextView tvAutoOpen;

  @NonNull
  public final TextView tvAutoOpenTip;

  @NonNull
  public final TextView tvCardEmptyHint;

  @NonNull
  public final TextView tvCardSortTip;

  @NonNull
  public final TextView tvShowECart;

  @NonNull
  public final TextView tvSlideToLastViewed;

  @NonNull
  public final TextView tvSlideToLastViewedTip;

  /**
   * The constructor is private, so every instance comes from bind with all thirteen children
   * already found; the root comes first and the children follow in bind's lookup order.
   */
  private LayoutSmartCardPreferenceHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutAutoOpen, @NonNull RelativeLayout layoutShowECart,
      @NonNull RelativeLayout layoutSlideToLastViewed, @NonNull SwitchCompat switchAutoOpen,
      @NonNull SwitchCompat switchShowECart, @NonNull SwitchCompat switchSlideToLastViewed,
      @NonNull TextView tvAutoOpen, @NonNull TextView tvAutoOpenTip,
      @NonNull TextView tvCardEmptyHint, @NonNull TextView tvCardSortTip,
      @NonNull TextView tvShowECart, @NonNull TextView tvSlideToLastViewed,
      @NonNull TextView tvSlideToLastViewedTip) {
    this.rootView = rootView;
    this.layoutAutoOpen = layoutAutoOpen;
    this.layoutShowECart = layoutShowECart;
    this.layoutSlideToLastViewed = layoutSlideToLastViewed;
    this.switchAutoOpen = switchAutoOpen;
    this.switchShowECart = switchShowECart;
    this.switchSlideToLastViewed = switchSlideToLastViewed;
    this.tvAutoOpen = tvAutoOpen;
    this.tvAutoOpenTip = tvAutoOpenTip;
    this.tvCardEmptyHint = tvCardEmptyHint;
    this.tvCardSortTip = tvCardSortTip;
    this.tvShowECart = tvShowECart;
    this.tvSlideToLastViewed = tvSlideToLastViewed;
    this.tvSlideToLastViewedTip = tvSlideToLastViewedTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartCardPreferenceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is inflated detached, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartCardPreferenceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument stays false even when attachToParent is true so that inflate returns the
    // new root instead of parent; addView then does the attaching.
    View root = inflater.inflate(R.layout.layout_smart_card_preference_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartCardPreferenceHeaderBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so its last value survives the break and
    // identifies the lookup that failed.
    int id;
    missingId: {
      // Lookup order matters only for the error message: if both layout_auto_open and
      // tv_card_sort_tip are missing, this first check breaks and the message names
      // layout_auto_open.
      id = R.id.layout_auto_open;
      RelativeLayout layoutAutoOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoOpen == null) {
        break missingId;
      }

      id = R.id.layout_show_e_cart;
      RelativeLayout layoutShowECart = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowECart == null) {
        break missingId;
      }

      id = R.id.layout_slide_to_last_viewed;
      RelativeLayout layoutSlideToLastViewed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlideToLastViewed == null) {
        break missingId;
      }

      id = R.id.switch_auto_open;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and its generic result is cast to SwitchCompat, so a view with this ID but another
      // type fails with ClassCastException instead of returning null.
      SwitchCompat switchAutoOpen = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoOpen == null) {
        break missingId;
      }

      id = R.id.switch_show_e_cart;
      SwitchCompat switchShowECart = ViewBindings.findChildViewById(rootView, id);
      if (switchShowECart == null) {
        break missingId;
      }

      id = R.id.switch_slide_to_last_viewed;
      SwitchCompat switchSlideToLastViewed = ViewBindings.findChildViewById(rootView, id);
      if (switchSlideToLastViewed == null) {
        break missingId;
      }

      // The seven TextView lookups follow the same pattern; each reassigns id first, so the
      // message always matches the view that was not found.
      id = R.id.tv_auto_open;
      TextView tvAutoOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoOpen == null) {
        break missingId;
      }

      id = R.id.tv_auto_open_tip;
      TextView tvAutoOpenTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoOpenTip == null) {
        break missingId;
      }

      id = R.id.tv_card_empty_hint;
      TextView tvCardEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCardEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_card_sort_tip;
      TextView tvCardSortTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSortTip == null) {
        break missingId;
      }

      id = R.id.tv_show_e_cart;
      TextView tvShowECart = ViewBindings.findChildViewById(rootView, id);
      if (tvShowECart == null) {
        break missingId;
      }

      id = R.id.tv_slide_to_last_viewed;
      TextView tvSlideToLastViewed = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideToLastViewed == null) {
        break missingId;
      }

      id = R.id.tv_slide_to_last_viewed_tip;
      TextView tvSlideToLastViewedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideToLastViewedTip == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass; the cast of the root to LinearLayout is the
      // last point where binding can fail.
      return new LayoutSmartCardPreferenceHeaderBinding((LinearLayout) rootView, layoutAutoOpen,
          layoutShowECart, layoutSlideToLastViewed, switchAutoOpen, switchShowECart,
          switchSlideToLastViewed, tvAutoOpen, tvAutoOpenTip, tvCardEmptyHint, tvCardSortTip,
          tvShowECart, tvSlideToLastViewed, tvSlideToLastViewedTip);
    }
    // id here is the last ID assigned before the break; for example, a missing
    // tv_slide_to_last_viewed_tip gives a message ending in id/tv_slide_to_last_viewed_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
