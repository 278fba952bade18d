package com.taltevo.android.modual.form.component.editor.switcher;

import com.taltevo.android.sdk.widget.panel.base.BasePanelFragment;

/** A panel where one value is picked from options, or the value cleared. */
public abstract class BaseSingleSwitchPanelHalfFragment<T> extends BasePanelFragment {
    protected Callback<T> mCallback;

    public interface Callback<T> {
        void onClick(T value);

        void onClear();
    }

    public void setCallback(Callback<T> callback) {
        mCallback = callback;
    }
}
