package com.taltevo.android.sdk.widget.panel.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.taltevo.android.sdk.widget.panel.base.BasePanelFragment;
import com.taltevo.android.sdk.widget.panel.base.OnShowPanelFragmentListener;

/** A bottom panel at its content's height that shows the panel fragment its builder names. */
public class PanelHalfDialog {

    public static class Builder {
        private final Context context;
        private boolean draggable = true;
        private boolean outsideTouchable = true;
        private BasePanelFragment.Builder panelFragmentBuilder;
        private OnShowPanelFragmentListener onShowPanelFragmentListener;

        /** The context must be a FragmentActivity, which hosts the panel. */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDraggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        /** Whether a tap outside the panel closes it. */
        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setPanelFragmentBuilder(BasePanelFragment.Builder builder) {
            this.panelFragmentBuilder = builder;
            return this;
        }

        public Builder setOnShowPanelFragmentListener(OnShowPanelFragmentListener listener) {
            this.onShowPanelFragmentListener = listener;
            return this;
        }

        public void show() {
            PanelDialogFragment.show((FragmentActivity) context, panelFragmentBuilder, false, draggable,
                    outsideTouchable, null, onShowPanelFragmentListener);
        }
    }
}
