package com.taltevo.android.sdk.widget;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores a second click that follows the first too closely. */
public abstract class MildClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onMildClick(v);
    }

    public abstract void onMildClick(View v);
}
