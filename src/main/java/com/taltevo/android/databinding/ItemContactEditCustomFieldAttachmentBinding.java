/*
 * Holds typed references to the file-name text and delete icon of
 * item_contact_edit_custom_field_attachment, under a LinearLayout root. inflate creates the layout
 * detached, attaches it on request, and calls bind. bind finds both views by id and throws naming
 * the first one that is absent.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

/**
 * Binding for one attached file in the contact editor: its name and the button that removes it.
 */
public final class ItemContactEditCustomFieldAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Private; bind is the only caller, and it passes the root already cast to LinearLayout.
   */
  private ItemContactEditCustomFieldAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFileName,
      @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.tvFileName = tvFileName;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactEditCustomFieldAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML layout parameters of the row's root are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactEditCustomFieldAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the row root is returned; passing true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.item_contact_edit_custom_field_attachment, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactEditCustomFieldAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvFileName;
      // Matches only views below rootView; the root itself is not considered.
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemContactEditCustomFieldAttachmentBinding((LinearLayout) rootView,
          tvFileName, ivDelete);
    }
    // id is tvFileName or ivDelete, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
