/*
 * Builds the panel's view in code as a vertical list. The first row is the title, then one
 * tappable row for each option decoded from the options JSON, then an optional clear row. Tapping
 * an option or clear tells mCallback, if it is set, and closes the dialog. newBuilder names this
 * class and passes the bundle as the panel's arguments.
 */
package com.taltevo.android.modual.form.component.editor.switcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.taltevo.android.R;
import com.taltevo.android.volley.vendor.tools.GsonHelper;

import java.util.List;

/**
 * Picks one text option. Arguments: "displayName" (the title), "options" (a JSON list of texts)
 * and "hideClearBtn" (no clear entry).
 */
public class SingleSwitchStringPanelFragment extends BaseSingleSwitchPanelHalfFragment<String> {

    public static Builder newBuilder(Bundle bundle) {
        return new Builder().setPanelClassName(SingleSwitchStringPanelFragment.class.getName()).setPanelArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws if the panel was created without a bundle, so newBuilder must
        // always be given one.
        Bundle args = requireArguments();
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // The title uses the same row layout as the options but gets no click listener.
        TextView title = (TextView) inflater.inflate(R.layout.item_panel_option, list, false);
        title.setText(args.getString("displayName"));
        list.addView(title);
        // The loop below needs a non-null list. An empty JSON list "[]" leaves only the title row
        // and the clear row.
        List<String> options = GsonHelper.fromJson(args.getString("options"), new TypeToken<List<String>>() {
        }.getType());
        for (String option : options) {
            TextView item = (TextView) inflater.inflate(R.layout.item_panel_option, list, false);
            item.setText(option);
            item.setOnClickListener(v -> {
                if (mCallback != null) {
                    mCallback.onClick(option);
                }
                // The dialog closes even when no callback was set, so the tap is simply lost.
                closeDialog();
            });
            list.addView(item);
        }
        // getBoolean defaults to false, so the clear row shows unless the flag is explicitly true.
        if (!args.getBoolean("hideClearBtn")) {
            TextView clear = (TextView) inflater.inflate(R.layout.item_panel_option, list, false);
            clear.setText(R.string.workflow_clear);
            clear.setOnClickListener(v -> {
                if (mCallback != null) {
                    mCallback.onClear();
                }
                closeDialog();
            });
            list.addView(clear);
        }
        return list;
    }
}
