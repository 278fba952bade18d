/*
 * Gives typed access to the expandable text, the more label and the title and value text views of
 * the vertical single-line form layout. Both inflate methods end in bind. bind finds the four
 * children once in a fixed order and returns a binding whose field references are final, or throws
 * naming the first one absent.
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
import com.taltevo.android.sdk.widget.expand.ExpandableTextView2;

public final class FormComponentViewerSinglelineVerticalBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableTextView2 expandableText;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private FormComponentViewerSinglelineVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableTextView2 expandableText, @NonNull TextView tvMore,
      @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.expandableText = expandableText;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormComponentViewerSinglelineVerticalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means layout_ attributes on the layout's root element are not applied, and the
    // caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormComponentViewerSinglelineVerticalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the root by hand keeps the input to bind the
    // inflated root, not the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.form_component_viewer_singleline_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormComponentViewerSinglelineVerticalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is set before each lookup, so with expandable_text and tv_more present and tv_title
      // absent, the break leaves id at R.id.tv_title and tv_value is not looked up.
      id = R.id.expandable_text;
      ExpandableTextView2 expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new FormComponentViewerSinglelineVerticalBinding((LinearLayout) rootView,
          expandableText, tvMore, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
