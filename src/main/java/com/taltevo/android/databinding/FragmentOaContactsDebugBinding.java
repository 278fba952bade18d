/*
 * Gives typed access to the fragment_oa_contacts_debug layout: a ConstraintLayout root with seven
 * Buttons and two TextViews. The inflate overloads inflate the layout detached, add it to the
 * parent only when asked, and pass the root to bind. bind resolves all nine children by id in
 * declaration order and throws a NullPointerException naming the first absent one, so every field
 * of a returned instance is non-null. The class only stores references and sets no listeners or
 * text on the views.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;

public final class FragmentOaContactsDebugBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLabelSelector;

    @NonNull
    public final Button btnNewContactMultiSelector;

    @NonNull
    public final Button btnNewContactSingleSelector;

    @NonNull
    public final Button btnNewContactViewer;

    @NonNull
    public final Button btnOldContactMultiSelector;

    @NonNull
    public final Button btnOldContactSingleSelector;

    @NonNull
    public final Button btnOldContactViewer;

    /**
     * textView6 and textView7 keep the ids textView6 and textView7 from the layout. They are bound
     * like the buttons and are equally required.
     */
    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    private FragmentOaContactsDebugBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnLabelSelector, @NonNull Button btnNewContactMultiSelector,
            @NonNull Button btnNewContactSingleSelector, @NonNull Button btnNewContactViewer,
            @NonNull Button btnOldContactMultiSelector, @NonNull Button btnOldContactSingleSelector,
            @NonNull Button btnOldContactViewer, @NonNull TextView textView6,
            @NonNull TextView textView7) {
        this.rootView = rootView;
        this.btnLabelSelector = btnLabelSelector;
        this.btnNewContactMultiSelector = btnNewContactMultiSelector;
        this.btnNewContactSingleSelector = btnNewContactSingleSelector;
        this.btnNewContactViewer = btnNewContactViewer;
        this.btnOldContactMultiSelector = btnOldContactMultiSelector;
        this.btnOldContactSingleSelector = btnOldContactSingleSelector;
        this.btnOldContactViewer = btnOldContactViewer;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOaContactsDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout params written on the root element in XML are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOaContactsDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach set to false, so the returned view is the ConstraintLayout
        // root. addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_oa_contacts_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOaContactsDebugBinding bind(@NonNull View rootView) {
        int id;
        // Nine checks run in order: btn_label_selector, then the three btn_new_contact ids (multi,
        // single, viewer), then the three btn_old_contact ids in the same pattern, then textView6
        // and textView7. A tree missing only textView7 passes eight checks and throws with the
        // name of R.id.textView7.
        missingId: {
            id = R.id.btn_label_selector;
            Button btnLabelSelector = ViewBindings.findChildViewById(rootView, id);
            if (btnLabelSelector == null) {
                break missingId;
            }

            id = R.id.btn_new_contact_multi_selector;
            Button btnNewContactMultiSelector = ViewBindings.findChildViewById(rootView, id);
            if (btnNewContactMultiSelector == null) {
                break missingId;
            }

            id = R.id.btn_new_contact_single_selector;
            Button btnNewContactSingleSelector = ViewBindings.findChildViewById(rootView, id);
            if (btnNewContactSingleSelector == null) {
                break missingId;
            }

            id = R.id.btn_new_contact_viewer;
            Button btnNewContactViewer = ViewBindings.findChildViewById(rootView, id);
            if (btnNewContactViewer == null) {
                break missingId;
            }

            id = R.id.btn_old_contact_multi_selector;
            Button btnOldContactMultiSelector = ViewBindings.findChildViewById(rootView, id);
            if (btnOldContactMultiSelector == null) {
                break missingId;
            }

            id = R.id.btn_old_contact_single_selector;
            Button btnOldContactSingleSelector = ViewBindings.findChildViewById(rootView, id);
            if (btnOldContactSingleSelector == null) {
                break missingId;
            }

            id = R.id.btn_old_contact_viewer;
            Button btnOldContactViewer = ViewBindings.findChildViewById(rootView, id);
            if (btnOldContactViewer == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentOaContactsDebugBinding((ConstraintLayout) rootView, btnLabelSelector,
                    btnNewContactMultiSelector, btnNewContactSingleSelector, btnNewContactViewer,
                    btnOldContactMultiSelector, btnOldContactSingleSelector, btnOldContactViewer,
                    textView6, textView7);
        }
        // The id left by the failing check is translated to its resource name, so the exception
        // identifies the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
