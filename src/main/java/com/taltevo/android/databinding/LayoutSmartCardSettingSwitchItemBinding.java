/*
 * Binds a setting row: a LinearLayoutCompat root with a SwitchCompat and a TextView for the name.
 * inflate produces the view and passes it to bind, which finds both children by ID, switch first,
 * and either builds the binding or throws a NullPointerException naming the first missing ID.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

public final class LayoutSmartCardSettingSwitchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final TextView tvName;

  private LayoutSmartCardSettingSwitchItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SwitchCompat switchCompat, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.switchCompat = switchCompat;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartCardSettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartCardSettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that inflate returns the row root itself; with attachToParent true
    // the row is then added at the end of the parent's children.
    View root = inflater.inflate(R.layout.layout_smart_card_setting_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartCardSettingSwitchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so if both children are missing the message names
      // switch_compat, and if only tv_name is missing it names tv_name.
      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      return new LayoutSmartCardSettingSwitchItemBinding((LinearLayoutCompat) rootView,
          switchCompat, tvName);
    }
    // Reached only by break; the resource name for the failing id is appended to the fixed prefix
    // to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
