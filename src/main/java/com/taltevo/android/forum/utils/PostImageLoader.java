package com.taltevo.android.forum.utils;

import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

/** Loads the images of the image viewer as the lists load them. */
public class PostImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        ForumUtils.loadGlideInto(imageView.getContext(), String.valueOf(uri), imageView);
    }
}
