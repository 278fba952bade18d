package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

/** Stand-in for XPopup: loads one image of the viewer into its view. */
public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
