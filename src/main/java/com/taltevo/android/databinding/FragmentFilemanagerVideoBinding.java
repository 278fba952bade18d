/*
 * Holds typed references to the FrameLayout root of the layout fragment_filemanager_video and the
 * single VideoView inside it. inflate builds the tree and hands it to bind, which looks up the
 * VideoView by id and throws if it is absent. Because the constructor is private and called only
 * after that check, a holder always carries a non-null vvFilemanagerVideo.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

public final class FragmentFilemanagerVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id under the root, not the root itself, and bind refuses to build a holder without
   * it.
   */
  @NonNull
  public final VideoView vvFilemanagerVideo;

  private FragmentFilemanagerVideoBinding(@NonNull FrameLayout rootView,
      @NonNull VideoView vvFilemanagerVideo) {
    this.rootView = rootView;
    this.vvFilemanagerVideo = vvFilemanagerVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilemanagerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilemanagerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filemanager_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilemanagerVideoBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has a single exit. A null result skips the return, and id
    // still names vv_filemanager_video for the message below.
    missingId: {
      id = R.id.vv_filemanager_video;
      VideoView vvFilemanagerVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvFilemanagerVideo == null) {
        break missingId;
      }

      return new FragmentFilemanagerVideoBinding((FrameLayout) rootView, vvFilemanagerVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
