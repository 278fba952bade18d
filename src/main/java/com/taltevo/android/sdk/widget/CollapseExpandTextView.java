package com.taltevo.android.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first lines collapsed; a tap expands or collapses it. initWidth gives
 * the width the text is measured against.
 */
public class CollapseExpandTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean mExpanded;

    public CollapseExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
            }
        });
    }

    public void initWidth(int width) {
        setMaxWidth(width);
    }

    public void setOriginalText(String text) {
        mExpanded = false;
        setMaxLines(COLLAPSED_LINES);
        setText(text);
    }
}
