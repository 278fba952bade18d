/*
 * Gives typed access to the job position section of the contact editor: a set-position text view
 * and a list container. inflate loads the layout and delegates to bind. bind requires both
 * children, in that order, and throws NullPointerException naming the first missing id.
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
 * Binding for the job positions of the contact editor: the button that sets them and their rows.
 */
public final class ViewContactEditJobPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSetJobPosition;

  /**
   * bind checks only that this LinearLayout exists. The binding adds no rows to it.
   */
  @NonNull
  public final LinearLayout layoutJobPositionList;

  private ViewContactEditJobPositionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSetJobPosition,
      @NonNull LinearLayout layoutJobPositionList) {
    this.rootView = rootView;
    this.btnSetJobPosition = btnSetJobPosition;
    this.layoutJobPositionList = layoutJobPositionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactEditJobPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactEditJobPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_contact_edit_job_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactEditJobPositionBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up first. If it and the list are both missing, the message names
    // btnSetJobPosition.
    missingId: {
      id = R.id.btnSetJobPosition;
      TextView btnSetJobPosition = ViewBindings.findChildViewById(rootView, id);
      if (btnSetJobPosition == null) {
        break missingId;
      }

      id = R.id.layoutJobPositionList;
      LinearLayout layoutJobPositionList = ViewBindings.findChildViewById(rootView, id);
      if (layoutJobPositionList == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ViewContactEditJobPositionBinding((LinearLayout) rootView,
          btnSetJobPosition, layoutJobPositionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
