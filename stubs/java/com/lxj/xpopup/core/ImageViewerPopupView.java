package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

/**
 * Stand-in for XPopup's image viewer: a plain dialog with the image at the current position,
 * loaded by the caller's image loader. Saving is not offered.
 */
public class ImageViewerPopupView {
    private final Context context;
    private final int position;
    private final List<Object> urls;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private final XPopupImageLoader imageLoader;

    public ImageViewerPopupView(Context context, int position, List<Object> urls,
                                OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
        this.context = context;
        this.position = position;
        this.urls = urls;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
    }

    public ImageViewerPopupView isShowSaveButton(boolean show) {
        return this;
    }

    public ImageViewerPopupView show() {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageLoader.loadImage(position, urls.get(position), imageView);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
        if (srcViewUpdateListener != null) {
            srcViewUpdateListener.onSrcViewUpdate(this, position);
        }
        return this;
    }

    /** The viewer shows no zoom from the source view, so it keeps none. */
    public void updateSrcView(ImageView srcView) {
    }
}
