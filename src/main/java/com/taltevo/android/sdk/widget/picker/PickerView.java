/*
 * Builds, in code, a full-screen overlay that stays hidden until show(), with a bottom panel
 * holding a button bar and a NumberPicker. The caller adds getView() to a parent, fills the wheel
 * with setDataList, then calls show(). A tap on the overlay, on cancel or on confirm hides the
 * overlay again. dataList and the wheel are kept in step by setDataList, which sets the wheel's
 * range to 0..n-1, so the wheel's value is always an index into dataList.
 */
package com.taltevo.android.sdk.widget.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltevo.android.R;
import com.taltevo.android.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column picker that the caller adds over its screen (for example to android.R.id.content):
 * a dimmed overlay with, at the bottom, cancel and confirm buttons above a wheel of texts.
 * Confirm hides it and hands the picked position to the listener.
 */
public class PickerView {

    public interface OnPositiveClickListener {
        void onClick(int position);
    }

    private final FrameLayout view;
    private final TextView cancelButton;
    private final TextView positiveButton;
    private final NumberPicker numberPicker;
    private final List<String> dataList = new ArrayList<>();
    private OnPositiveClickListener onPositiveClickListener;

    public PickerView(Activity activity) {
        int padding = DensityUtils.dp2px(activity, 14);
        numberPicker = new NumberPicker(activity);
        // Without wrapping, the wheel stops at the first and last text instead of cycling round.
        numberPicker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's inner edit field from taking focus, so no
        // keyboard opens and a value cannot be typed.
        numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        view = new FrameLayout(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // An alpha of 0x66 is 102 of 255, about a 40% black dim over the screen.
        view.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        // Being clickable, the overlay takes the taps outside the panel: they do not reach views
        // below, and they hide the picker.
        view.setClickable(true);
        view.setOnClickListener(v -> hide());
        view.setVisibility(View.GONE);

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(ContextCompat.getColor(activity, R.color.sdk_color_003));
        // A clickable panel takes taps on its own empty area, so those taps do not reach the
        // overlay and close the picker.
        panel.setClickable(true);
        view.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new TextView(activity);
        cancelButton.setText(R.string.button_cancel);
        cancelButton.setPadding(padding, padding, padding, padding);
        // Cancel starts hidden; the overlay tap still closes the picker until
        // setCancelButtonVisibility(true) shows it.
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(v -> hide());
        bar.addView(cancelButton);
        View space = new View(activity);
        // A zero-width spacer of weight 1 takes the free width, pushing confirm to the right end
        // and leaving cancel on the left.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        positiveButton = new TextView(activity);
        positiveButton.setText(R.string.button_confirm);
        positiveButton.setPadding(padding, padding, padding, padding);
        positiveButton.setOnClickListener(v -> {
            hide();
            // With an empty list the wheel still has the range 0..0, so value 0 would name no
            // text; the listener is skipped in that case.
            if (onPositiveClickListener != null && !dataList.isEmpty()) {
                onPositiveClickListener.onClick(numberPicker.getValue());
            }
        });
        bar.addView(positiveButton);
        panel.addView(bar);

        panel.addView(numberPicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return view;
    }

    public void setCancelButtonVisibility(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPositiveTextColor(int color) {
        positiveButton.setTextColor(color);
    }

    /** The texts to pick from; the wheel starts at the first. */
    public void setDataList(List<String> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // The displayed values must be cleared before the range shrinks below their count.
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        // Three texts give the range 0..2. For an empty list, max keeps the top at 0 instead of
        // -1, which would be below the minimum.
        numberPicker.setMaxValue(Math.max(0, dataList.size() - 1));
        // When empty, no displayed values are set, so the wheel shows the plain number 0.
        if (!dataList.isEmpty()) {
            numberPicker.setDisplayedValues(dataList.toArray(new String[0]));
        }
        // Each new list starts the wheel at the first text, whatever was picked before.
        numberPicker.setValue(0);
    }

    /** The text at the position, or null outside the list. */
    public String getItem(int position) {
        // Checks both bounds, so a value from the listener after a shorter list was set gives null
        // rather than an exception.
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public void setOnPositiveClickListener(OnPositiveClickListener listener) {
        this.onPositiveClickListener = listener;
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
        // bringToFront keeps the overlay above siblings added to the same parent after it.
        view.bringToFront();
    }

    private void hide() {
        view.setVisibility(View.GONE);
    }
}
