/*
 * Shows a full-width sheet pinned to the bottom of the window, built from plain TextViews: a
 * message row that stays hidden unless set, one row per item, an 8dp gap and a cancel row. Rows
 * are rebuilt from the item list on every show(), so the list may change between shows without
 * rows piling up. Tapping a row dismisses the dialog and then passes that row's item to the
 * current listener. Cancelling with the back key or an outside tap passes the built-in cancel item
 * instead.
 */
package com.taltevo.android.sdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltevo.android.R;
import com.taltevo.android.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet at the bottom of the screen: an optional message, a row per item and a cancel row.
 * Tapping a row closes the sheet and hands the item to the listener; the cancel row (and the back
 * key) hands over an item with id 65536.
 */
public class BottomDialog extends Dialog {
    /**
     * Id carried by the built-in cancel row; a caller's item with the same id cannot be told apart
     * from cancel in the listener.
     */
    private static final int ID_CANCEL = 65536;

    public interface OnBottomDialogClickListener {
        void onClick(BottomDialogItem item);
    }

    private final List<BottomDialogItem> items;
    private final BottomDialogItem cancelItem;
    private OnBottomDialogClickListener listener;
    private final TextView messageView;
    private final LinearLayout itemsLayout;

    public BottomDialog(Context context, List<BottomDialogItem> items) {
        this(context, items, null);
    }

    public BottomDialog(Context context, List<BottomDialogItem> items, OnBottomDialogClickListener listener) {
        super(context);
        // A null list becomes an empty one, which leaves a sheet with only the gap and the cancel
        // row. A given list is kept rather than copied, so later edits appear on the next show().
        this.items = items == null ? new ArrayList<>() : items;
        this.listener = listener;
        this.cancelItem = new BottomDialogItem(ID_CANCEL, R.string.button_cancel, BottomDialogItem.STYLE_NORMAL);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.sdk_color_bottom_dialog_bg));
        messageView = createRow(context, null);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        messageView.setTextColor(ContextCompat.getColor(context, R.color.sdk_color_106));
        messageView.setVisibility(View.GONE);
        root.addView(messageView);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemsLayout);
        setContentView(root);
        // This fires for back or an outside touch, not for a row tap: rows call dismiss(), which
        // does not cancel, so each close delivers exactly one item.
        setOnCancelListener(dialog -> deliver(cancelItem));
    }

    public void setOnBottomDialogClickListener(OnBottomDialogClickListener listener) {
        this.listener = listener;
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        Context context = getContext();
        // Clearing first stops repeated show() calls from stacking duplicate rows.
        itemsLayout.removeAllViews();
        for (BottomDialogItem item : items) {
            itemsLayout.addView(createItemRow(context, item));
        }
        View gap = new View(context);
        itemsLayout.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(context, 8)));
        itemsLayout.addView(createItemRow(context, cancelItem));
        super.show();
        // These window settings are applied after super.show() on each show. They give bottom
        // gravity, full width and a height wrapped to the rows, and the transparent background
        // lets the root colour alone draw the sheet.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private TextView createItemRow(Context context, BottomDialogItem item) {
        // A text title wins over a resource id; an item with neither, where titleRes is 0, shows
        // an empty row.
        String title = item.title != null ? item.title : (item.titleRes != 0 ? context.getString(item.titleRes) : "");
        TextView row = createRow(context, title);
        if (item.style == BottomDialogItem.STYLE_WARNING) {
            row.setTextColor(ContextCompat.getColor(context, R.color.sdk_color_warning));
        } else if (item.style == BottomDialogItem.STYLE_TIP) {
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            row.setTextColor(ContextCompat.getColor(context, R.color.sdk_color_106));
        } else {
            row.setTextColor(ContextCompat.getColor(context, R.color.sdk_color_black_light));
        }
        row.setOnClickListener(v -> {
            dismiss();
            deliver(item);
        });
        return row;
    }

    private TextView createRow(Context context, String text) {
        TextView row = new TextView(context);
        int padding = DensityUtils.dp2px(context, 14);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setBackgroundColor(ContextCompat.getColor(context, R.color.sdk_color_003));
        row.setText(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One pixel below each row lets the root's background show through as a divider line.
        params.bottomMargin = 1;
        row.setLayoutParams(params);
        return row;
    }

    /**
     * Without a listener the item is dropped silently. The listener in force at tap time is used,
     * so setOnBottomDialogClickListener may be called after show().
     */
    private void deliver(BottomDialogItem item) {
        if (listener != null) {
            listener.onClick(item);
        }
    }
}
