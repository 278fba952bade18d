/*
 * Builds a vertical list in code with one row for each entry of the useful_expressions string
 * array, in array order. The tapped text goes to the callback set through setExpressionsCallback.
 * The panel closes after any tap, whether or not a callback is set. newBuilder only names this
 * class, so the panel gets no arguments.
 */
package com.taltevo.android.modual.form.ui.usefulexpressions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.panel.base.BasePanelFragment;

/** A panel of useful expressions; picking one hands its text to the callback and closes. */
public class SelectUsefulExpressionsPanelFragment extends BasePanelFragment {
    private UsefulExpressionsCallback mExpressionsCallback;

    public interface UsefulExpressionsCallback {
        void onCallback(String text);
    }

    public static Builder newBuilder() {
        return new Builder().setPanelClassName(SelectUsefulExpressionsPanelFragment.class.getName());
    }

    /**
     * The click reads this field at tap time, so the callback can be set before or after the view
     * is built.
     */
    public void setExpressionsCallback(UsefulExpressionsCallback callback) {
        mExpressionsCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // The rows come from a resource array rather than arguments, so the list is the same on
        // every open.
        for (String expression : getResources().getStringArray(R.array.useful_expressions)) {
            TextView item = (TextView) inflater.inflate(R.layout.item_panel_option, list, false);
            item.setText(expression);
            item.setOnClickListener(v -> {
                if (mExpressionsCallback != null) {
                    mExpressionsCallback.onCallback(expression);
                }
                closeDialog();
            });
            list.addView(item);
        }
        return list;
    }
}
