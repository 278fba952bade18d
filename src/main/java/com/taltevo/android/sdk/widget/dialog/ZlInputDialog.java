/*
 * Wraps an AlertDialog around a single EditText, set up through chained setters and built on the
 * first show(). Input filters for length and two-decimal numbers are rebuilt on every show() from
 * the current settings. Title, buttons and cancelability are read only when the AlertDialog is
 * first created. A button tap calls the matching listener with this wrapper and the button code,
 * and the listener reads the text through getContent().
 */
package com.taltevo.android.sdk.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.taltevo.android.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with a title and one input field. The buttons hand the dialog to their listeners,
 * which read the typed text with {@link #getContent()}.
 */
public class ZlInputDialog {

    public interface OnButtonClickListener {
        void onClick(ZlInputDialog dialog, int which);
    }

    private final Context context;
    private final EditText editText;
    private String title;
    private int maxLength;
    private boolean decimalPoint;
    private boolean cancelable = true;
    private int negativeTextRes;
    private OnButtonClickListener negativeListener;
    private int positiveTextRes;
    private OnButtonClickListener positiveListener;
    private AlertDialog dialog;

    public ZlInputDialog(Context context) {
        this.context = context;
        // The field is created once and reused across shows, so typed text survives closing and
        // reopening.
        this.editText = new EditText(context);
    }

    /**
     * @param content   the text the field starts with, or null
     * @param singleLine whether the field keeps to one line
     * @param maxLength the most characters the field takes; 0 for no limit
     * @param cancelable whether back or a tap outside closes the dialog
     */
    public ZlInputDialog(Context context, String title, String hint, String content, boolean singleLine,
                         int maxLength, boolean cancelable) {
        this(context);
        this.title = title;
        this.maxLength = maxLength;
        this.cancelable = cancelable;
        editText.setHint(hint);
        editText.setSingleLine(singleLine);
        if (content != null) {
            editText.setText(content);
            // Puts the caret at the end of the prefilled text, ready for appending.
            editText.setSelection(content.length());
        }
    }

    public ZlInputDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ZlInputDialog setHint(String hint) {
        editText.setHint(hint);
        return this;
    }

    public ZlInputDialog setInputType(int inputType) {
        editText.setInputType(inputType);
        return this;
    }

    /** True keeps a number to at most two digits after its decimal point. */
    public ZlInputDialog setDecimalPoint(boolean decimalPoint) {
        this.decimalPoint = decimalPoint;
        return this;
    }

    public ZlInputDialog setNegativeButton(int textRes, OnButtonClickListener listener) {
        this.negativeTextRes = textRes;
        this.negativeListener = listener;
        return this;
    }

    public ZlInputDialog setPositiveButton(int textRes, OnButtonClickListener listener) {
        this.positiveTextRes = textRes;
        this.positiveListener = listener;
        return this;
    }

    /** The typed text. */
    public String getContent() {
        // Empty or missing text yields "" rather than null.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void show() {
        List<InputFilter> filters = new ArrayList<>();
        if (maxLength > 0) {
            filters.add(new InputFilter.LengthFilter(maxLength));
        }
        if (decimalPoint) {
            filters.add(new TwoDecimalsFilter());
        }
        // setFilters replaces any earlier filters, so a setting turned off before the next show()
        // loses its filter; with neither setting on, the array is empty and input is unrestricted.
        editText.setFilters(filters.toArray(new InputFilter[0]));

        // The dialog is built only once, so later setTitle or button changes do not reach a dialog
        // that already exists.
        if (dialog == null) {
            FrameLayout container = new FrameLayout(context);
            int padding = DensityUtils.dp2px(context, 20);
            container.setPadding(padding, padding / 2, padding, 0);
            container.addView(editText);
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(container)
                    .setCancelable(cancelable);
            // A button appears only if its text resource is non-zero; a listener set without text
            // is never called.
            if (negativeTextRes != 0) {
                builder.setNegativeButton(negativeTextRes, (d, which) -> {
                    if (negativeListener != null) {
                        negativeListener.onClick(this, which);
                    }
                });
            }
            if (positiveTextRes != 0) {
                builder.setPositiveButton(positiveTextRes, (d, which) -> {
                    if (positiveListener != null) {
                        positiveListener.onClick(this, which);
                    }
                });
            }
            dialog = builder.create();
        }
        dialog.show();
    }

    private static class TwoDecimalsFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text the edit would produce from the kept head, the inserted part and the
            // kept tail. For example, dest "3.1" with "4" typed at the end gives "3.14", which is
            // accepted; typing "5" next gives "3.145", which is rejected.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            int dot = result.indexOf('.');
            if (dot < 0) {
                // Returning null keeps the edit as typed; text without a dot is not limited by
                // this filter.
                return null;
            }
            if (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > 2) {
                // An empty result drops the inserted characters, so an edit that adds a second dot
                // or a third decimal digit is refused.
                return "";
            }
            return null;
        }
    }
}
