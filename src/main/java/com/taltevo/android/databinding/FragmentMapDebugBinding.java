/*
 * Gives typed access to the eleven TextViews of R.layout.fragment_map_debug, whose root is a
 * LinearLayout. Either inflate overload builds the tree and hands its root to bind, which looks up
 * each TextView by ID in a fixed order and passes them to the private constructor. The first ID
 * not found stops the lookups and bind throws with that ID's resource name, so a returned binding
 * has every field set.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

public final class FragmentMapDebugBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the view given to bind, not a child found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAutoPunch;

  @NonNull
  public final TextView tvCommunityMap;

  @NonNull
  public final TextView tvCoordinateTransform;

  @NonNull
  public final TextView tvFindNearbyCommunity;

  @NonNull
  public final TextView tvLocateAddress;

  @NonNull
  public final TextView tvLocateByMap;

  @NonNull
  public final TextView tvOaDynamic;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvShowLocation;

  @NonNull
  public final TextView tvSwitchCommonAddress;

  @NonNull
  public final TextView tvUploadLocateInfo;

  /**
   * Private so only bind, after its null checks, can create instances; every parameter after the
   * root is a TextView, so the argument order in bind must match this order or fields get the
   * wrong views without a compile error.
   */
  private FragmentMapDebugBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAutoPunch,
      @NonNull TextView tvCommunityMap, @NonNull TextView tvCoordinateTransform,
      @NonNull TextView tvFindNearbyCommunity, @NonNull TextView tvLocateAddress,
      @NonNull TextView tvLocateByMap, @NonNull TextView tvOaDynamic, @NonNull TextView tvRegion,
      @NonNull TextView tvShowLocation, @NonNull TextView tvSwitchCommonAddress,
      @NonNull TextView tvUploadLocateInfo) {
    this.rootView = rootView;
    this.tvAutoPunch = tvAutoPunch;
    this.tvCommunityMap = tvCommunityMap;
    this.tvCoordinateTransform = tvCoordinateTransform;
    this.tvFindNearbyCommunity = tvFindNearbyCommunity;
    this.tvLocateAddress = tvLocateAddress;
    this.tvLocateByMap = tvLocateByMap;
    this.tvOaDynamic = tvOaDynamic;
    this.tvRegion = tvRegion;
    this.tvShowLocation = tvShowLocation;
    this.tvSwitchCommonAddress = tvSwitchCommonAddress;
    this.tvUploadLocateInfo = tvUploadLocateInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand, because an attaching inflate would return the parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_map_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapDebugBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so that, after a break, it names the missing view.
    int id;
    // Every null lookup breaks out of this block to the throw below; only a full pass reaches the
    // return inside it.
    missingId: {
      id = R.id.tv_auto_punch;
      TextView tvAutoPunch = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPunch == null) {
        break missingId;
      }

      // If tv_community_map is absent, id stays R.id.tv_community_map, the later lookups are
      // skipped, and that ID alone is reported.
      id = R.id.tv_community_map;
      TextView tvCommunityMap = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityMap == null) {
        break missingId;
      }

      id = R.id.tv_coordinate_transform;
      TextView tvCoordinateTransform = ViewBindings.findChildViewById(rootView, id);
      if (tvCoordinateTransform == null) {
        break missingId;
      }

      id = R.id.tv_find_nearby_community;
      TextView tvFindNearbyCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvFindNearbyCommunity == null) {
        break missingId;
      }

      id = R.id.tv_locate_address;
      TextView tvLocateAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocateAddress == null) {
        break missingId;
      }

      id = R.id.tv_locate_by_map;
      TextView tvLocateByMap = ViewBindings.findChildViewById(rootView, id);
      if (tvLocateByMap == null) {
        break missingId;
      }

      id = R.id.tv_oa_dynamic;
      TextView tvOaDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvOaDynamic == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_show_location;
      TextView tvShowLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLocation == null) {
        break missingId;
      }

      id = R.id.tv_switch_common_address;
      TextView tvSwitchCommonAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCommonAddress == null) {
        break missingId;
      }

      id = R.id.tv_upload_locate_info;
      TextView tvUploadLocateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadLocateInfo == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the layout's root to be
      // a LinearLayout.
      return new FragmentMapDebugBinding((LinearLayout) rootView, tvAutoPunch, tvCommunityMap,
          tvCoordinateTransform, tvFindNearbyCommunity, tvLocateAddress, tvLocateByMap, tvOaDynamic,
          tvRegion, tvShowLocation, tvSwitchCommonAddress, tvUploadLocateInfo);
    }
    // Converts the ID to its package:type/entry resource name, so the message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
