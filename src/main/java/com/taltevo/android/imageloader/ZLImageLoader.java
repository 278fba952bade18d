package com.taltevo.android.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image URL into an ImageView through Glide: ZLImageLoader.get().load(url)
 * .placeholder(res).into(view). The placeholder shows while the image loads and stays when it
 * cannot be loaded (an empty or bad URL).
 */
public class ZLImageLoader {

    private String url;
    private int placeholder;
    private RequestImageSize size;

    /** A new request. */
    public static ZLImageLoader get() {
        return new ZLImageLoader();
    }

    public ZLImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ZLImageLoader placeholder(int resId) {
        this.placeholder = resId;
        return this;
    }

    public ZLImageLoader requestImageSize(RequestImageSize size) {
        this.size = size;
        return this;
    }

    public void into(ImageView view) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder).fallback(placeholder);
        }
        if (size != null) {
            options = options.override(size.pixels);
        }
        Glide.with(view).load(url).apply(options).into(view);
    }
}
