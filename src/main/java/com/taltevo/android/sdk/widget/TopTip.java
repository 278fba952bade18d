package com.taltevo.android.sdk.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltevo.android.R;

/** A tip banner across the top of a screen; unless pinned, it goes after a few seconds. */
public class TopTip {
    private static final long SHOW_MS = 3000;

    /** A plain information tip with the message. */
    public static void showTopTip(Activity activity, String message) {
        Param param = new Param();
        param.message = message;
        show(activity, param);
    }

    public static void show(Activity activity, Param param) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        TextView tip = new TextView(activity);
        tip.setId(R.id.top_tip);
        tip.setText(param.message);
        tip.setGravity(Gravity.CENTER);
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.top_tip_padding);
        tip.setPadding(padding, padding, padding, padding);
        tip.setTextColor(ContextCompat.getColor(activity, R.color.top_tip_text));
        tip.setBackgroundColor(ContextCompat.getColor(activity,
                param.style == 1 ? R.color.top_tip_warning : R.color.top_tip_info));
        content.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (!param.pin) {
            tip.postDelayed(() -> content.removeView(tip), SHOW_MS);
        }
    }

    /** What the tip says; style 1 is a warning, other styles are plain information. */
    public static class Param {
        public String message;
        public int style;
        public boolean pin;
    }
}
