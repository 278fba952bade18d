/*
 * Holds typed references to the fragment_ncp_approve layout: a LinearLayout root with a submit
 * MaterialButton, its container, a divider, two input containers, and their EditText and TextView
 * children. Both inflate overloads end in bind, which resolves nine children by id in a fixed
 * sequence. bind throws a NullPointerException naming the first id it cannot find, so a returned
 * instance has all ten fields set. If a view's type or id changes in the layout, the matching
 * local declaration in bind must change too, or the lookup fails or the assignment throws
 * ClassCastException.
 */
package com.taltevo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltevo.android.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentNcpApproveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final LinearLayout buttonContainer;

    /**
     * Declared as plain View, so any view type with id divider satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout editContainer;

    @NonNull
    public final LinearLayout employeenumContainer;

    @NonNull
    public final TextView employeenumTitle;

    @NonNull
    public final EditText etEditText;

    @NonNull
    public final EditText etEmployeenum;

    @NonNull
    public final TextView tvInputLimit;

    private FragmentNcpApproveBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnSubmit, @NonNull LinearLayout buttonContainer,
            @NonNull View divider, @NonNull LinearLayout editContainer,
            @NonNull LinearLayout employeenumContainer, @NonNull TextView employeenumTitle,
            @NonNull EditText etEditText, @NonNull EditText etEmployeenum,
            @NonNull TextView tvInputLimit) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.buttonContainer = buttonContainer;
        this.divider = divider;
        this.editContainer = editContainer;
        this.employeenumContainer = employeenumContainer;
        this.employeenumTitle = employeenumTitle;
        this.etEditText = etEditText;
        this.etEmployeenum = etEmployeenum;
        this.tvInputLimit = tvInputLimit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNcpApproveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNcpApproveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the call returns its own root. addView then
        // attaches it only on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ncp_approve, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNcpApproveBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in this order: btn_submit, button_container, divider, edit_container,
        // employeenum_container, employeenum_title, et_edit_text, et_employeenum, tv_input_limit.
        // id is overwritten before each check, so if both divider and tv_input_limit are missing,
        // the error names divider, the earlier one.
        missingId: {
            id = R.id.btn_submit;
            MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.button_container;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.edit_container;
            LinearLayout editContainer = ViewBindings.findChildViewById(rootView, id);
            if (editContainer == null) {
                break missingId;
            }

            id = R.id.employeenum_container;
            LinearLayout employeenumContainer = ViewBindings.findChildViewById(rootView, id);
            if (employeenumContainer == null) {
                break missingId;
            }

            id = R.id.employeenum_title;
            TextView employeenumTitle = ViewBindings.findChildViewById(rootView, id);
            if (employeenumTitle == null) {
                break missingId;
            }

            id = R.id.et_edit_text;
            EditText etEditText = ViewBindings.findChildViewById(rootView, id);
            if (etEditText == null) {
                break missingId;
            }

            id = R.id.et_employeenum;
            EditText etEmployeenum = ViewBindings.findChildViewById(rootView, id);
            if (etEmployeenum == null) {
                break missingId;
            }

            id = R.id.tv_input_limit;
            TextView tvInputLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvInputLimit == null) {
                break missingId;
            }

            // Every local here has passed its null check. The root is cast to LinearLayout, which
            // throws ClassCastException if the layout's root is another type.
            return new FragmentNcpApproveBinding((LinearLayout) rootView, btnSubmit,
                    buttonContainer, divider, editContainer, employeenumContainer, employeenumTitle,
                    etEditText, etEmployeenum, tvInputLimit);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
