/*
 * Holds typed references to the fourteen child views of activity_task_managment_firebutton under a
 * ScrollView root. inflate creates the layout detached, attaches it to a parent when asked, and
 * then calls bind. bind finds each view by id in a fixed sequence. It builds the binding only when
 * all fourteen are found, and otherwise throws with the resource name of the first gap. The
 * references never change after construction.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

/**
 * Holds the views of activity_task_managment_firebutton. Every field is non-null once bind returns.
 */
public final class ActivityTaskManagmentFirebuttonBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the given root to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view is final and assigned once; bind never constructs the binding with a null
   * view.
   */
  @NonNull
  public final LinearLayout editContainer;

  @NonNull
  public final EditText etEditText;

  @NonNull
  public final LinearLayout handlerContainer;

  @NonNull
  public final TextView handlerName;

  @NonNull
  public final LinearLayout handlerRejectContainer;

  @NonNull
  public final TextView handlerRejectNode;

  @NonNull
  public final LinearLayout handlerSkipContainer;

  @NonNull
  public final TextView handlerSkipName;

  @NonNull
  public final TextView handlerTitle;

  @NonNull
  public final LinearLayout layoutFile;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final TextView tvEditTip;

  @NonNull
  public final TextView tvInputLimit;

  @NonNull
  public final TextView tvSelectUsefulExpressions;

  /**
   * Private, so instances come only from bind, which passes views in the same order as the fields.
   */
  private ActivityTaskManagmentFirebuttonBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout editContainer,
      @NonNull EditText etEditText,
      @NonNull LinearLayout handlerContainer,
      @NonNull TextView handlerName,
      @NonNull LinearLayout handlerRejectContainer,
      @NonNull TextView handlerRejectNode,
      @NonNull LinearLayout handlerSkipContainer,
      @NonNull TextView handlerSkipName,
      @NonNull TextView handlerTitle,
      @NonNull LinearLayout layoutFile,
      @NonNull LinearLayout layoutImage,
      @NonNull TextView tvEditTip,
      @NonNull TextView tvInputLimit,
      @NonNull TextView tvSelectUsefulExpressions) {
    this.rootView = rootView;
    this.editContainer = editContainer;
    this.etEditText = etEditText;
    this.handlerContainer = handlerContainer;
    this.handlerName = handlerName;
    this.handlerRejectContainer = handlerRejectContainer;
    this.handlerRejectNode = handlerRejectNode;
    this.handlerSkipContainer = handlerSkipContainer;
    this.handlerSkipName = handlerSkipName;
    this.handlerTitle = handlerTitle;
    this.layoutFile = layoutFile;
    this.layoutImage = layoutImage;
    this.tvEditTip = tvEditTip;
    this.tvInputLimit = tvInputLimit;
    this.tvSelectUsefulExpressions = tvSelectUsefulExpressions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskManagmentFirebuttonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the ScrollView's XML layout parameters are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskManagmentFirebuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false returns the ScrollView itself rather than the parent, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.activity_task_managment_firebutton, parent, false);
    // parent is marked nullable but must be non-null when attachToParent is true, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskManagmentFirebuttonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit_container;
      // findChildViewById looks only below rootView, so a view carrying this id on the root itself
      // is not found.
      LinearLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.et_edit_text;
      EditText etEditText = ViewBindings.findChildViewById(rootView, id);
      if (etEditText == null) {
        break missingId;
      }

      id = R.id.handler_container;
      LinearLayout handlerContainer = ViewBindings.findChildViewById(rootView, id);
      if (handlerContainer == null) {
        break missingId;
      }

      id = R.id.handler_name;
      TextView handlerName = ViewBindings.findChildViewById(rootView, id);
      if (handlerName == null) {
        break missingId;
      }

      id = R.id.handler_reject_container;
      LinearLayout handlerRejectContainer = ViewBindings.findChildViewById(rootView, id);
      if (handlerRejectContainer == null) {
        break missingId;
      }

      id = R.id.handler_reject_node;
      TextView handlerRejectNode = ViewBindings.findChildViewById(rootView, id);
      if (handlerRejectNode == null) {
        break missingId;
      }

      // Because the checks run in this order, a layout missing both handler_skip_container and
      // layout_file reports handler_skip_container.
      id = R.id.handler_skip_container;
      LinearLayout handlerSkipContainer = ViewBindings.findChildViewById(rootView, id);
      if (handlerSkipContainer == null) {
        break missingId;
      }

      id = R.id.handler_skip_name;
      TextView handlerSkipName = ViewBindings.findChildViewById(rootView, id);
      if (handlerSkipName == null) {
        break missingId;
      }

      id = R.id.handler_title;
      TextView handlerTitle = ViewBindings.findChildViewById(rootView, id);
      if (handlerTitle == null) {
        break missingId;
      }

      id = R.id.layout_file;
      LinearLayout layoutFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutFile == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.tv_edit_tip;
      TextView tvEditTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTip == null) {
        break missingId;
      }

      id = R.id.tv_input_limit;
      TextView tvInputLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLimit == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all fourteen views were found.
      id = R.id.tv_select_useful_expressions;
      TextView tvSelectUsefulExpressions = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectUsefulExpressions == null) {
        break missingId;
      }

      // Throws ClassCastException if bind receives a root that is not a ScrollView.
      return new ActivityTaskManagmentFirebuttonBinding((ScrollView) rootView,
          editContainer, etEditText, handlerContainer, handlerName, handlerRejectContainer, handlerRejectNode, handlerSkipContainer, handlerSkipName, handlerTitle, layoutFile, layoutImage, tvEditTip, tvInputLimit, tvSelectUsefulExpressions);
    }
    // Reached only through a break, with id set to the view that was missing; getResourceName
    // turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null is dereferenced; callers catching by
    // type must expect this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
