/*
 * Builds a centred horizontal row in code, with a small spinner and a label, to sit at the end of
 * a paged list. setState switches how the row looks. The caller places getView() in the list and
 * calls setState as page loads start and finish, and getState reports the last state set.
 */
package com.taltevo.android.sdk.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.utils.DensityUtils;

/**
 * The footer of a paged list: nothing while idle, a spinner with "loading" while a page loads,
 * and "no more" after the last page.
 */
public class LoadingFooter {

    public enum State {
        Idle, Loading, TheEnd
    }

    private final LinearLayout view;
    private final ProgressBar progressBar;
    private final TextView textView;
    private State state = State.Idle;

    public LoadingFooter(Activity activity) {
        int padding = DensityUtils.dp2px(activity, 12);
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(activity);
        // The spinner is fixed at 20dp square; the label sits 6dp from it, half the 12dp padding
        // in pixels, rounded down.
        int size = DensityUtils.dp2px(activity, 20);
        view.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        textView = new TextView(activity);
        textView.setPadding(padding / 2, 0, 0, 0);
        view.addView(textView);
        // Applying Idle here keeps the footer hidden until loading starts.
        setState(State.Idle);
    }

    public View getView() {
        return view;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        switch (state) {
            case Loading:
                view.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                textView.setText(R.string.loading_footer_loading);
                break;
            case TheEnd:
                view.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                textView.setText(R.string.loading_footer_the_end);
                break;
            // Idle hides the whole row, so the spinner and text need no reset; Loading turns the
            // spinner back on after TheEnd hid it.
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }
}
