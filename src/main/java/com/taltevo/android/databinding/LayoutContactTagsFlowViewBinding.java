/*
 * Gives typed access to a contact's tag area: a TagFlowLayout, a default text view and an arrow
 * image. inflate loads the layout and passes its root to bind. bind finds the three children in
 * that order and throws NullPointerException naming the first missing id.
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
import com.taltevo.android.sdk.widget.tagflow.TagFlowLayout;

/**
 * Binding for the labels of a contact: the tags, the text shown when there are none, and the arrow
 * of the input style.
 */
public final class LayoutContactTagsFlowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under R.id.tagsFlow must be a TagFlowLayout or a subclass. Otherwise the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final TagFlowLayout tagsFlow;

  @NonNull
  public final TextView tvDefault;

  /**
   * This binding attaches no image or listener; it only holds the ImageView.
   */
  @NonNull
  public final ImageView ivNext;

  private LayoutContactTagsFlowViewBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlowLayout tagsFlow,
      @NonNull TextView tvDefault,
      @NonNull ImageView ivNext) {
    this.rootView = rootView;
    this.tagsFlow = tagsFlow;
    this.tvDefault = tvDefault;
    this.ivNext = ivNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactTagsFlowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactTagsFlowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_contact_tags_flow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactTagsFlowViewBinding bind(@NonNull View rootView) {
    int id;
    // Order is tagsFlow, tvDefault, ivNext. Example: a layout lacking tvDefault and ivNext reports
    // tvDefault.
    missingId: {
      id = R.id.tagsFlow;
      TagFlowLayout tagsFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlow == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a LinearLayout.
      return new LayoutContactTagsFlowViewBinding((LinearLayout) rootView,
          tagsFlow, tvDefault, ivNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
