/*
 * Binds a job position row with one bound view. inflate loads the layout, and bind requires its
 * tvJobPositionName child, throwing NullPointerException with that id's name when it is absent.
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
 * Binding for one job position row of the contact editor: "name/department".
 */
public final class ItemViewContactEditJobPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvJobPositionName;

  private ItemViewContactEditJobPositionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvJobPositionName) {
    this.rootView = rootView;
    this.tvJobPositionName = tvJobPositionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewContactEditJobPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewContactEditJobPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException at addView. Otherwise
    // the parent only shapes layout params during inflation.
    View root = inflater.inflate(R.layout.item_view_contact_edit_job_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewContactEditJobPositionBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only hold R.id.tvJobPositionName when the error after the block
    // is built.
    missingId: {
      id = R.id.tvJobPositionName;
      TextView tvJobPositionName = ViewBindings.findChildViewById(rootView, id);
      if (tvJobPositionName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemViewContactEditJobPositionBinding((LinearLayout) rootView, tvJobPositionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
