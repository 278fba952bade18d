package com.taltevo.android.sdk.widget.panel.base;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.taltevo.android.base.BaseFragment;

/**
 * A fragment shown inside a panel dialog (PanelFullDialog, PanelHalfDialog). The dialog creates
 * it from a {@link Builder}: the class name and the arguments.
 */
public abstract class BasePanelFragment extends BaseFragment {

    /** Closes the panel dialog that holds this fragment. */
    public void closeDialog() {
        Fragment parent = getParentFragment();
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismissAllowingStateLoss();
        }
    }

    /** What a panel dialog needs to create the fragment. */
    public static class Builder {
        private String panelClassName;
        private Bundle panelArguments;

        public Builder setPanelClassName(String panelClassName) {
            this.panelClassName = panelClassName;
            return this;
        }

        public Builder setPanelArguments(Bundle panelArguments) {
            this.panelArguments = panelArguments;
            return this;
        }

        public String getPanelClassName() {
            return panelClassName;
        }

        public Bundle getPanelArguments() {
            return panelArguments;
        }
    }
}
