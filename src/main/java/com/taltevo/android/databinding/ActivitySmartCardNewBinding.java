/*
 * Binds the smart-card screen: a background image, a bulletin marquee, a scroll view, a ViewPager2
 * with a stripe indicator, a button list, an empty-state hint and a navigation bar. inflate
 * creates the tree from R.layout.activity_smart_card_new and passes it to bind, which resolves
 * each required child in a fixed order and either builds the binding or throws naming the first
 * missing id. The root RelativeLayout is exposed twice, through getRoot and through the root
 * field.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.NestedRecyclerView;
import com.taltevo.android.sdk.widget.indicator.HorizontalStripeIndicator;
import com.taltevo.android.sdk.widget.marqueeview.MarqueeView;
import com.taltevo.android.sdk.widget.navigation.ZlNavigationBar;
import com.taltevo.android.vendor.modual.card.SmartCardNestedScrollView;

public final class ActivitySmartCardNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final MarqueeView bulletinViewMarquee;

  @NonNull
  public final LinearLayout layoutBulletin;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayoutCompat layoutEmptyHint;

  @NonNull
  public final NestedRecyclerView recyclerViewBtn;

  /**
   * Same object as rootView; bind assigns the cast root to both, so changes through either
   * reference affect one view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SmartCardNestedScrollView scrollView;

  @NonNull
  public final HorizontalStripeIndicator smartCardIndicator;

  /**
   * Typed only as View, so the lookup accepts any view class for this id and callers get only the
   * base View API.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final ZlNavigationBar zlNavigationBar;

  /**
   * Private; bind is the only caller and passes each view only after its null check.
   */
  private ActivitySmartCardNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView background, @NonNull MarqueeView bulletinViewMarquee,
      @NonNull LinearLayout layoutBulletin, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayoutCompat layoutEmptyHint, @NonNull NestedRecyclerView recyclerViewBtn,
      @NonNull RelativeLayout root, @NonNull SmartCardNestedScrollView scrollView,
      @NonNull HorizontalStripeIndicator smartCardIndicator, @NonNull View statusView,
      @NonNull TextView tvEmptyHint, @NonNull ViewPager2 viewPager2,
      @NonNull ZlNavigationBar zlNavigationBar) {
    this.rootView = rootView;
    this.background = background;
    this.bulletinViewMarquee = bulletinViewMarquee;
    this.layoutBulletin = layoutBulletin;
    this.layoutContent = layoutContent;
    this.layoutEmptyHint = layoutEmptyHint;
    this.recyclerViewBtn = recyclerViewBtn;
    this.root = root;
    this.scrollView = scrollView;
    this.smartCardIndicator = smartCardIndicator;
    this.statusView = statusView;
    this.tvEmptyHint = tvEmptyHint;
    this.viewPager2 = viewPager2;
    this.zlNavigationBar = zlNavigationBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartCardNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartCardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the inflated root rather than the
    // parent; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_smart_card_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can throw after the root has been attached, so a failure leaves the inflated tree
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySmartCardNewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the message names the one that
    // failed.
    int id;
    // Lookups run in the order below and the first null ends the block; for example, with both
    // scrollView and view_pager2 missing, id stops at R.id.scrollView and view_pager2 is never
    // searched.
    missingId: {
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bulletin_view_marquee;
      MarqueeView bulletinViewMarquee = ViewBindings.findChildViewById(rootView, id);
      if (bulletinViewMarquee == null) {
        break missingId;
      }

      id = R.id.layout_bulletin;
      LinearLayout layoutBulletin = ViewBindings.findChildViewById(rootView, id);
      if (layoutBulletin == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty_hint;
      LinearLayoutCompat layoutEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyHint == null) {
        break missingId;
      }

      id = R.id.recycler_view_btn;
      NestedRecyclerView recyclerViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBtn == null) {
        break missingId;
      }

      // No lookup: the root becomes the root field, and a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view exception.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.scrollView;
      SmartCardNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smart_card_indicator;
      HorizontalStripeIndicator smartCardIndicator = ViewBindings.findChildViewById(rootView, id);
      if (smartCardIndicator == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.zl_navigation_bar;
      ZlNavigationBar zlNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (zlNavigationBar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ActivitySmartCardNewBinding((RelativeLayout) rootView, background,
          bulletinViewMarquee, layoutBulletin, layoutContent, layoutEmptyHint, recyclerViewBtn,
          root, scrollView, smartCardIndicator, statusView, tvEmptyHint, viewPager2, zlNavigationBar);
    }
    // getResourceName yields the full resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
