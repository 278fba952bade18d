/*
 * Adds nothing to ListView: its only constructor hands the context and XML attributes straight to
 * ListView.
 */
package com.taltevo.android.sdk.widget.lettersectionslistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A list split into sections by initial letter.
 */
public class LetterSectionsListView extends ListView {

    public LetterSectionsListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
