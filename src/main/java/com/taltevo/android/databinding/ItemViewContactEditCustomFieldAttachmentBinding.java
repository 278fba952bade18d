/*
 * Gives typed access to the views of one inflated attachment-field row. Both inflate methods load
 * the layout and pass its root to bind. bind finds five children by id in a fixed order and builds
 * the binding only when all of them exist. Every view reference is final and is set once, by the
 * private constructor that only bind calls.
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

/**
 * Binding for one attachment field of the contact editor: its title, the upload button, the
 * attached files and their count.
 */
public final class ItemViewContactEditCustomFieldAttachmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. The five public views are descendants of this root, located by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFieldTitle;

  @NonNull
  public final TextView tvAttachmentCount;

  @NonNull
  public final TextView tvUpload;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutAttachmentList;

  private ItemViewContactEditCustomFieldAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFieldTitle,
      @NonNull TextView tvAttachmentCount,
      @NonNull TextView tvUpload,
      @NonNull View divider,
      @NonNull LinearLayout layoutAttachmentList) {
    this.rootView = rootView;
    this.tvFieldTitle = tvFieldTitle;
    this.tvAttachmentCount = tvAttachmentCount;
    this.tvUpload = tvUpload;
    this.divider = divider;
    this.layoutAttachmentList = layoutAttachmentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewContactEditCustomFieldAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from. The root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewContactEditCustomFieldAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching happens
    // separately below. When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_view_contact_edit_custom_field_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewContactEditCustomFieldAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first and leaves this block on a miss. So when the block is left
    // early, id holds the first view that was not found.
    missingId: {
      id = R.id.tvFieldTitle;
      TextView tvFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldTitle == null) {
        break missingId;
      }

      id = R.id.tvAttachmentCount;
      TextView tvAttachmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentCount == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutAttachmentList;
      LinearLayout layoutAttachmentList = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachmentList == null) {
        break missingId;
      }

      return new ItemViewContactEditCustomFieldAttachmentBinding((LinearLayout) rootView,
          tvFieldTitle, tvAttachmentCount, tvUpload, divider, layoutAttachmentList);
    }
    // Example: if tvUpload and divider are both absent, the tvUpload check breaks first. The
    // message names tvUpload, and divider is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
