/*
 * The final onItemClick gates every click and forwards to onMildItemClick only when at least 500
 * ms passed since the last forwarded click.
 */
package com.taltevo.android.sdk.widget.mildlistener;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/** An item click listener that ignores a second click that follows the first too closely. */
public abstract class OnMildItemClickListener implements AdapterView.OnItemClickListener {
    private static final long MIN_INTERVAL_MS = 500;
    private long lastClickTime;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = SystemClock.elapsedRealtime();
        // A value of 0 means no click yet, and ignored clicks leave it unchanged, e.g. clicks 0,
        // 300 and 600 ms apart forward the first and third.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onMildItemClick(parent, view, position, id);
    }

    public abstract void onMildItemClick(AdapterView<?> parent, View view, int position, long id);
}
