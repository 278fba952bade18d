/*
 * Binds a list-item layout with a RelativeLayout root holding a divider View and a TextView. bind
 * looks up the divider first and the text second, stops at the first missing one and builds the
 * binding only when both exist; otherwise it throws a NullPointerException naming the missing ID.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

public final class LayoutSimpleStringChoserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View simpleStringDivider;

  @NonNull
  public final TextView simpleStringTv;

  private LayoutSimpleStringChoserItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View simpleStringDivider, @NonNull TextView simpleStringTv) {
    this.rootView = rootView;
    this.simpleStringDivider = simpleStringDivider;
    this.simpleStringTv = simpleStringTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleStringChoserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleStringChoserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching still lets the inflater build the root's layout
    // parameters from its layout_ attributes; with a null parent there is nothing to build them
    // from.
    View root = inflater.inflate(R.layout.layout_simple_string_choser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleStringChoserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing the error names
      // simple_string_divider, the first one tried.
      id = R.id.simple_string_divider;
      View simpleStringDivider = ViewBindings.findChildViewById(rootView, id);
      if (simpleStringDivider == null) {
        break missingId;
      }

      id = R.id.simple_string_tv;
      TextView simpleStringTv = ViewBindings.findChildViewById(rootView, id);
      if (simpleStringTv == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new LayoutSimpleStringChoserItemBinding((RelativeLayout) rootView, simpleStringDivider,
          simpleStringTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
