/*
 * Full panels are shown at full height, close on a tap outside, and report to no show listener;
 * the Builder chooses only dragging, the container's background color and the panel fragment, and
 * show hands them to PanelDialogFragment.
 */
package com.taltevo.android.sdk.widget.panel.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.taltevo.android.sdk.widget.panel.base.BasePanelFragment;

/** A full-height bottom panel that shows the panel fragment its builder names. */
public class PanelFullDialog {

    public static class Builder {
        private final Context context;
        private boolean draggable = true;
        /**
         * Null leaves the panel container without a background color of its own.
         */
        private Integer panelBackgroundColor;
        private BasePanelFragment.Builder panelFragmentBuilder;

        /** The context must be a FragmentActivity, which hosts the panel. */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDraggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        public Builder setPanelBackgroundColor(int color) {
            this.panelBackgroundColor = color;
            return this;
        }

        public Builder setPanelFragmentBuilder(BasePanelFragment.Builder builder) {
            this.panelFragmentBuilder = builder;
            return this;
        }

        public void show() {
            // Passes full and outsideTouchable as true and the listener as null, so these stay
            // fixed for every full panel.
            PanelDialogFragment.show((FragmentActivity) context, panelFragmentBuilder, true, draggable, true,
                    panelBackgroundColor, null);
        }
    }
}
