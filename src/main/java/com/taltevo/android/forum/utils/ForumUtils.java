package com.taltevo.android.forum.utils;

import android.content.Context;
import android.widget.ImageView;

import com.taltevo.android.imageloader.ZLImageLoader;

/** Image helpers of the forum and the lists that show posted images. */
public class ForumUtils {

    public static void loadGlideInto(Context context, String url, ImageView imageView) {
        ZLImageLoader.get().load(url).into(imageView);
    }
}
