package com.taltevo.android.imageloader;

/** A size to decode a loaded image at, in pixels, instead of the view's own size. */
public enum RequestImageSize {
    THUMBNAIL(240);

    final int pixels;

    RequestImageSize(int pixels) {
        this.pixels = pixels;
    }
}
