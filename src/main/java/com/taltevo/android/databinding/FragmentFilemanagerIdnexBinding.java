/*
 * Wraps the layout fragment_filemanager_idnex, whose root is itself a RecyclerView, so the one
 * view field and the root are the same object. inflate builds the view tree and passes it to bind,
 * which checks for null and casts. No child lookup is done, so bind fails only for a null root or
 * a root that is not a RecyclerView.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltevo.android.R;

public final class FragmentFilemanagerIdnexBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, since bind stores one cast root in both fields.
   */
  @NonNull
  public final RecyclerView rvFilemanagerCatalogs;

  private FragmentFilemanagerIdnexBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvFilemanagerCatalogs) {
    this.rootView = rootView;
    this.rvFilemanagerCatalogs = rvFilemanagerCatalogs;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilemanagerIdnexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilemanagerIdnexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filemanager_idnex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilemanagerIdnexBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this guard a null root would build a holder whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvFilemanagerCatalogs = (RecyclerView) rootView;

    return new FragmentFilemanagerIdnexBinding((RecyclerView) rootView, rvFilemanagerCatalogs);
  }
}
