/*
 * Gives typed access to the five views of one inflated requisition item row. inflate loads the
 * layout and delegates to bind. bind looks up name, type number, delete image, description and
 * quantity input in that order, and builds the binding only when every one exists. Otherwise it
 * throws NullPointerException naming the first missing id.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

/**
 * Binding for one chosen item of a goods requisition: name, type number, where it is stored and its
 * stock, the quantity asked for, and the button that removes it.
 */
public final class LayoutGoodsSelectedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTypeNo;

  /**
   * Held without a listener; bind only finds it, so removal on click is left to the code using the
   * binding.
   */
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDesc;

  /**
   * The binding attaches no listener or input filter to this field. Reading and checking the
   * quantity is left to the code that uses it.
   */
  @NonNull
  public final EditText etNum;

  private LayoutGoodsSelectedItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName,
      @NonNull TextView tvTypeNo,
      @NonNull ImageView ivDelete,
      @NonNull TextView tvDesc,
      @NonNull EditText etNum) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvTypeNo = tvTypeNo;
    this.ivDelete = ivDelete;
    this.tvDesc = tvDesc;
    this.etNum = etNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException. The parent
    // otherwise only supplies layout params.
    View root = inflater.inflate(R.layout.layout_goods_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsSelectedItemBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups, each storing its id before the check. Example: if only etNum is missing, the
    // first four succeed and the message names etNum.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTypeNo;
      TextView tvTypeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeNo == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.etNum;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or ClassCastException is thrown.
      return new LayoutGoodsSelectedItemBinding((LinearLayout) rootView,
          tvName, tvTypeNo, ivDelete, tvDesc, etNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
