/*
 * Holds typed references to the LinearLayout root of the layout fragment_form_debug and its two
 * buttons. inflate builds the tree and hands the root to bind. bind looks up btn_new and then
 * btn_search, and either builds the holder or throws naming the first id it could not find.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

public final class FragmentFormDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNew;

  @NonNull
  public final Button btnSearch;

  private FragmentFormDebugBinding(@NonNull LinearLayout rootView, @NonNull Button btnNew,
      @NonNull Button btnSearch) {
    this.rootView = rootView;
    this.btnNew = btnNew;
    this.btnSearch = btnSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_form_debug, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The root was inflated against it only for layout params and
      // is now appended as its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormDebugBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error: if both buttons are missing, only btn_new is reported,
    // because the first failed lookup breaks out with id still set to it.
    missingId: {
      id = R.id.btn_new;
      Button btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // The root is cast only after both buttons are found, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentFormDebugBinding((LinearLayout) rootView, btnNew, btnSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
