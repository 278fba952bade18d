/*
 * Holds typed references to the FrameLayout root of the layout fragment_filemanager_x5_webview and
 * the X5WebView beneath it. Instances come from inflate, which builds the tree and passes the root
 * to bind, or from bind directly. bind looks up the web view by id and throws a
 * NullPointerException naming the id if it is absent.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.taltevo.android.oa.filemanager.widget.X5WebView;

public final class FragmentFilemanagerX5WebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by id under the root, so the layout must place it as a descendant of the root rather
   * than as the root itself.
   */
  @NonNull
  public final X5WebView filemanagerX5wbWebview;

  private FragmentFilemanagerX5WebviewBinding(@NonNull FrameLayout rootView,
      @NonNull X5WebView filemanagerX5wbWebview) {
    this.rootView = rootView;
    this.filemanagerX5wbWebview = filemanagerX5wbWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilemanagerX5WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilemanagerX5WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root rather than parent; attaching, if
    // requested, happens next.
    View root = inflater.inflate(R.layout.fragment_filemanager_x5_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilemanagerX5WebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filemanager_x5wb_webview;
      X5WebView filemanagerX5wbWebview = ViewBindings.findChildViewById(rootView, id);
      if (filemanagerX5wbWebview == null) {
        break missingId;
      }

      return new FragmentFilemanagerX5WebviewBinding((FrameLayout) rootView,
          filemanagerX5wbWebview);
    }
    // Gives the package:type/name form of the id, so the message identifies
    // filemanager_x5wb_webview by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
