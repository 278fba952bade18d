/*
 * Fills a FlowLayout with one view per adapter item that is not null.
 */
package com.taltevo.android.sdk.widget.tagflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout whose children are the tags that a TagAdapter makes.
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        // Old tags are removed first, so each call replaces the tags rather than adding to them.
        // The adapter's data is read only here, so a later setData shows nothing until setAdapter
        // is called again.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            if (tag != null) {
                addView(tag);
            }
        }
    }
}
