package com.taltevo.android.oa.filemanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The web view that shows a file in the file manager.
 */
public class X5WebView extends WebView {

    public X5WebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
