package com.taltevo.android.sdk.widget.searchbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The search bar that shows a search hint and opens a search.
 */
public class ZlSearchHintView extends LinearLayout {

    public ZlSearchHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
