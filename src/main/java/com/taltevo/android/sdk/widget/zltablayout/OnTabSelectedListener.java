package com.taltevo.android.sdk.widget.zltablayout;

/** Taps on the tabs of a ZLTextTabLayout, by tab position. */
public interface OnTabSelectedListener {
    void onTabSelected(int position);

    void onTabUnselected(int position);

    void onTabReselected(int position);

    void onDoubleTap(int position);
}
