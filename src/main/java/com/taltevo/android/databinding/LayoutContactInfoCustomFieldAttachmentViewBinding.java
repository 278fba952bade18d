/*
 * Gives typed access to the title and file list of one inflated attachment row on the contact
 * card. inflate loads the layout and passes its root to bind. bind requires both children and
 * throws NullPointerException naming the first one missing.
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
 * Binding for one attachment row of the contact card: the field's title and the list of its files.
 */
public final class LayoutContactInfoCustomFieldAttachmentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind checks only that this container exists and is a LinearLayout, not what it holds.
   */
  @NonNull
  public final LinearLayout layoutAttachmentList;

  private LayoutContactInfoCustomFieldAttachmentViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull LinearLayout layoutAttachmentList) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.layoutAttachmentList = layoutAttachmentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactInfoCustomFieldAttachmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row; the caller adds getRoot() to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactInfoCustomFieldAttachmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_contact_info_custom_field_attachment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactInfoCustomFieldAttachmentViewBinding bind(@NonNull View rootView) {
    int id;
    // The title is checked before the list. If both are absent, the message names tvTitle.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layoutAttachmentList;
      LinearLayout layoutAttachmentList = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachmentList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown.
      return new LayoutContactInfoCustomFieldAttachmentViewBinding((LinearLayout) rootView,
          tvTitle, layoutAttachmentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
