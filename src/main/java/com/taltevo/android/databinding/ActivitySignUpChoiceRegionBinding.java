/*
 * Binds the region-choice layout, whose only looked-up child is a LetterSectionsListView and whose
 * root is a FrameLayout. inflate produces the view tree and hands it to bind, which either returns
 * a binding holding both or throws naming the missing id.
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
import com.taltevo.android.sdk.widget.lettersectionslistview.LetterSectionsListView;

public final class ActivitySignUpChoiceRegionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LetterSectionsListView listView;

  @NonNull
  public final FrameLayout topLayout;

  private ActivitySignUpChoiceRegionBinding(@NonNull FrameLayout rootView,
      @NonNull LetterSectionsListView listView, @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpChoiceRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching; the caller places the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpChoiceRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root; the parent, when given,
    // only shapes its layout parameters, and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_sign_up_choice_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpChoiceRegionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listView;
      LetterSectionsListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // topLayout is the root itself, the same object passed as rootView to the constructor; a
      // root of another type throws ClassCastException.
      FrameLayout topLayout = (FrameLayout) rootView;

      return new ActivitySignUpChoiceRegionBinding((FrameLayout) rootView, listView, topLayout);
    }
    // Reached only after the listView lookup breaks out; id then holds R.id.listView, whose
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
