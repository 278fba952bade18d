/*
 * Builds the title in code from a Builder: a vertical layout holding a horizontal row (navigator
 * glyph, a title taking the leftover width, then the menu views in the order added) and, when
 * asked, a divider. The Builder only collects settings; createTitleView hands them to the private
 * constructor, which wires each menu view to the listener added with it. The navigator has no
 * action until setOnNavigatorClickListener is called; BasePanelFullFragment does so to close its
 * dialog.
 */
package com.taltevo.android.sdk.widget.panel.base;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.utils.DensityUtils;

/**
 * The title row of a panel: a navigator button (type 1 closes, any other goes back), the title and
 * the menu items, with an optional divider under them.
 */
public class PanelTitleView extends LinearLayout {
    public static final int NAVIGATOR_TYPE_CLOSE = 1;

    private final TextView navigatorView;

    private PanelTitleView(Context context, Builder builder) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dp2px(context, 12);
        row.setPadding(padding, padding, padding, padding);
        navigatorView = new TextView(context);
        // navigatorType defaults to 0, so without setNavigatorType the back glyph is shown.
        navigatorView.setText(builder.navigatorType == NAVIGATOR_TYPE_CLOSE ? "✕" : "‹");
        navigatorView.setTextSize(18);
        row.addView(navigatorView);
        TextView titleView = new TextView(context);
        titleView.setText(builder.title);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.sdk_color_black_light));
        // Width 0 with weight 1 gives the title all space left after the navigator and menu views,
        // and its gravity centers the text in that space.
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // addMenuItem fills both lists in pairs, so index i of menuViews matches index i of
        // menuListeners.
        for (int i = 0; i < builder.menuViews.size(); i++) {
            View menuView = builder.menuViews.get(i);
            menuView.setOnClickListener(builder.menuListeners.get(i));
            row.addView(menuView);
        }
        addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (builder.showDivider) {
            View divider = new View(context);
            divider.setBackgroundColor(ContextCompat.getColor(context, R.color.sdk_color_002));
            // This height is 1 pixel, not 1 dp, so the line stays one pixel thick at any density.
            addView(divider, LayoutParams.MATCH_PARENT, 1);
        }
    }

    /**
     * Package-private, so only classes of this package can set what the navigator does.
     */
    void setOnNavigatorClickListener(OnClickListener listener) {
        navigatorView.setOnClickListener(listener);
    }

    public static class Builder {
        /**
         * Becomes the context of every view that createTitleView builds.
         */
        private final Activity activity;
        private String title;
        private int navigatorType;
        private boolean showDivider;
        private final java.util.List<View> menuViews = new java.util.ArrayList<>();
        private final java.util.List<MildClickListener> menuListeners = new java.util.ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setNavigatorType(int navigatorType) {
            this.navigatorType = navigatorType;
            return this;
        }

        public Builder setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
            return this;
        }

        public Builder addMenuItem(View view, MildClickListener listener) {
            menuViews.add(view);
            menuListeners.add(listener);
            return this;
        }

        /**
         * Reads the builder's fields at call time, so setters called afterwards don't change a
         * view already created.
         */
        public PanelTitleView createTitleView() {
            return new PanelTitleView(activity, this);
        }
    }
}
