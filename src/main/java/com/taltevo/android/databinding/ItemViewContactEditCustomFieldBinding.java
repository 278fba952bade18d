/*
 * Gives typed access to the title, input and error views of one inflated text-field row. Both
 * inflate methods load the layout and pass its root to bind. bind looks up the three children in
 * the order title, input, error, and throws on the first one missing.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

/**
 * Binding for one text or link field of the contact editor: its title, its input and the error
 * shown under it.
 */
public final class ItemViewContactEditCustomFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFieldTitle;

  @NonNull
  public final EditText etField;

  @NonNull
  public final TextView tvFieldEditError;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view, so
   * no field is ever null.
   */
  private ItemViewContactEditCustomFieldBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFieldTitle,
      @NonNull EditText etField,
      @NonNull TextView tvFieldEditError) {
    this.rootView = rootView;
    this.tvFieldTitle = tvFieldTitle;
    this.etField = etField;
    this.tvFieldEditError = tvFieldEditError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewContactEditCustomFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewContactEditCustomFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, inflating against it without attaching lets the inflater set layout params
    // first. attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_view_contact_edit_custom_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewContactEditCustomFieldBinding bind(@NonNull View rootView) {
    int id;
    // Example: if etField is absent, id holds R.id.etField when the block is left.
    // tvFieldEditError is never looked up, and the thrown message names etField.
    missingId: {
      id = R.id.tvFieldTitle;
      TextView tvFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldTitle == null) {
        break missingId;
      }

      id = R.id.etField;
      EditText etField = ViewBindings.findChildViewById(rootView, id);
      if (etField == null) {
        break missingId;
      }

      id = R.id.tvFieldEditError;
      TextView tvFieldEditError = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldEditError == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type makes bind throw
      // ClassCastException instead of returning.
      return new ItemViewContactEditCustomFieldBinding((LinearLayout) rootView,
          tvFieldTitle, etField, tvFieldEditError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
