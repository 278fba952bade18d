/*
 * Lays out the workflow buttons in a vertical bar built from its own layout. setButtonList
 * rebuilds the buttons from a list of ButtonModel and routes each click to one shared listener,
 * along with the tapped model. getHeightWithoutDivider lets a caller measure only the button area.
 */
package com.taltevo.android.vendor.modual.workflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.taltevo.android.R;

import java.util.List;

/** The button bar of the case detail: a divider on top, then one button per workflow button. */
public class WorkflowButtonView extends LinearLayout {
    private final View mDivider;
    private final LinearLayout mButtonContainer;

    public WorkflowButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attached to this view, so the divider and the container can be found among its children
        // right after.
        LayoutInflater.from(context).inflate(R.layout.view_workflow_button, this, true);
        mDivider = findViewById(R.id.workflow_button_divider);
        mButtonContainer = findViewById(R.id.workflow_button_container);
    }

    /** Shows the buttons; the bar is hidden when there are none. */
    public void setButtonList(List<ButtonModel> buttons, OnButtonClickListener listener) {
        // Clearing first makes each call replace the previous buttons rather than add to them.
        mButtonContainer.removeAllViews();
        for (ButtonModel model : buttons) {
            Button button = (Button) LayoutInflater.from(getContext()).inflate(R.layout.item_workflow_button, mButtonContainer, false);
            button.setText(model.getName());
            // Each lambda captures its own model, so the listener learns which button was tapped.
            button.setOnClickListener(v -> listener.onButtonClick(model));
            mButtonContainer.addView(button);
        }
        setVisibility(buttons.isEmpty() ? GONE : VISIBLE);
    }

    /** The height of the buttons, without the divider above them. */
    public int getHeightWithoutDivider() {
        // Both heights are 0 before layout, so the result means something only after measuring.
        // Example: a 150 px bar with a 2 px divider gives 148.
        return getHeight() - mDivider.getHeight();
    }

    public interface OnButtonClickListener {
        void onButtonClick(ButtonModel buttonModel);
    }

    /**
     * The id travels with the name so the click listener can tell buttons apart.
     */
    public static class ButtonModel {
        private final Long id;
        private final String name;

        public ButtonModel(Long id, String name) {
            this.id = id;
            this.name = name;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
