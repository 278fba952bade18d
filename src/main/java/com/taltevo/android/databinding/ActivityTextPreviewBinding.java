/*
 * Gives typed access to activity_text_preview. inflate creates the layout detached and optionally
 * adds it to a parent, and bind then looks up its single TextView by id.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

/**
 * Binding for a ScrollView holding the preview's text view, which must exist under the root, or
 * bind throws.
 */
public final class ActivityTextPreviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvTextPreview;

  private ActivityTextPreviewBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvTextPreview) {
    this.rootView = rootView;
    this.tvTextPreview = tvTextPreview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the ScrollView itself is returned; it is added to parent afterwards
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_text_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTextPreview;
      // The search covers only the root's children, so a bare TextView passed as the root yields
      // null and throws below.
      TextView tvTextPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvTextPreview == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ScrollView.
      return new ActivityTextPreviewBinding((ScrollView) rootView, tvTextPreview);
    }
    // id still holds R.id.tvTextPreview here, the only view looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
