/*
 * Wraps a search-frame layout whose root is itself a ZlSearchHintView, so that one view is held
 * twice: as the private root returned by getRoot and as the public layoutSearch field. Callers
 * either use one of the two inflate overloads, which end in bind, or pass an existing view to bind
 * directly.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.searchbar.ZlSearchHintView;

public final class LayoutSearchFrameBinding implements ViewBinding {
  @NonNull
  private final ZlSearchHintView rootView;

  @NonNull
  public final ZlSearchHintView layoutSearch;

  private LayoutSearchFrameBinding(@NonNull ZlSearchHintView rootView,
      @NonNull ZlSearchHintView layoutSearch) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
  }

  @NonNull
  @Override
  public ZlSearchHintView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, which is what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_search_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchFrameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the only view, and a root of any other type
    // fails this cast with ClassCastException.
    ZlSearchHintView zlSearchHintView = (ZlSearchHintView) rootView;

    return new LayoutSearchFrameBinding((ZlSearchHintView) rootView, zlSearchHintView);
  }
}
