/*
 * Wraps the layout fragment_filemanager_index_search, whose root is a RecyclerView and the only
 * view exposed. inflate builds the tree, optionally adds it to a parent, and hands it to bind.
 * bind checks the root for null and casts it with no child lookups, so failure comes only from a
 * null root or a root that is not a RecyclerView.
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

public final class FragmentFilemanagerIndexSearchBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the root itself, not a child, and getRoot() returns this same view.
   */
  @NonNull
  public final RecyclerView rvFilemanagerList;

  private FragmentFilemanagerIndexSearchBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvFilemanagerList) {
    this.rootView = rootView;
    this.rvFilemanagerList = rvFilemanagerList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilemanagerIndexSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilemanagerIndexSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only shapes the root's layout params; attaching is done by the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_filemanager_index_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilemanagerIndexSearchBinding bind(@NonNull View rootView) {
    // Needed because casting null does not throw, so a null root would otherwise yield a holder
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvFilemanagerList = (RecyclerView) rootView;

    return new FragmentFilemanagerIndexSearchBinding((RecyclerView) rootView, rvFilemanagerList);
  }
}
