/*
 * Watches the media store's external images. startListen registers one observer on that URI and
 * its descendants, and stopListen removes it; mListening makes repeated calls to either do
 * nothing. On each change the observer reads the path of the most recently added image. It reports
 * the path only when the path contains "screenshot" in any case and differs from the last path it
 * reported.
 */
package com.taltevo.android.support.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Tells when the user takes a screenshot: watches the images of the media store and reports a new
 * image whose path names it a screenshot.
 */
public class ScreenshotDetector {
    private final Context mContext;
    private OnScreenShotListener mListener;
    private String mLastPath;
    /**
     * The main looper's handler makes onChange, and so the listener, run on the main thread.
     */
    private final ContentObserver mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            String path = newestImage();
            // One image can raise several change notices. The mLastPath check reports it once, and
            // a path that was not reported is never stored.
            if (path != null && path.toLowerCase().contains("screenshot") && !path.equals(mLastPath) && mListener != null) {
                mLastPath = path;
                mListener.onShot(path);
            }
        }
    };
    private boolean mListening;

    public interface OnScreenShotListener {
        void onShot(String path);
    }

    private ScreenshotDetector(Context context) {
        // The application context is kept so that a registered observer does not hold an activity.
        mContext = context.getApplicationContext();
    }

    public static ScreenshotDetector newInstance(Context context) {
        return new ScreenshotDetector(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    public void startListen() {
        if (!mListening) {
            mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mObserver);
            mListening = true;
        }
    }

    public void stopListen() {
        if (mListening) {
            mContext.getContentResolver().unregisterContentObserver(mObserver);
            mListening = false;
        }
    }

    private String newestImage() {
        try (Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // Column 0 is the DATA path. A null cursor or an empty table gives null, which the
            // observer ignores.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
