package com.taltevo.android.imageloader;

import android.widget.ImageView;

/** Loads a picture URL into a view, with a placeholder while it loads or when it cannot. */
public class RequestManager {

    public static void applyPortrait(ImageView view, int placeholderRes, String url) {
        ZLImageLoader.get().load(url).placeholder(placeholderRes).into(view);
    }
}
