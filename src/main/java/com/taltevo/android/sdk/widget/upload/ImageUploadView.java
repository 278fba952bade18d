/*
 * Gives the attachment row its image label, and keeps the list of images that getImageValues hands
 * out. ImageValue has getters only, so its fields are filled from outside this code or stay null.
 */
package com.taltevo.android.sdk.widget.upload;

import android.app.Activity;
import android.view.ViewGroup;

import com.taltevo.android.R;

import java.util.ArrayList;
import java.util.List;

/** The images attached to a form. */
public class ImageUploadView extends BaseUploadView {
    /**
     * getImageValues returns this same list object, so anything the caller adds through it is what
     * the row holds.
     */
    private final List<ImageValue> mImageValues = new ArrayList<>();

    public ImageUploadView(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }

    @Override
    protected int getLabel() {
        // A string resource id, which BaseUploadView.createView sets on the row's label.
        return R.string.upload_images;
    }

    public List<ImageValue> getImageValues() {
        return mImageValues;
    }

    /** An uploaded image: where the server keeps it and its size in bytes. */
    public static class ImageValue {
        private String contentUrl;
        private String contentUri;
        private String fileName;
        /**
         * A boxed Integer, so size may be null when none was given.
         */
        private Integer size;

        public String getContentUrl() {
            return contentUrl;
        }

        public String getContentUri() {
            return contentUri;
        }

        public String getFileName() {
            return fileName;
        }

        public Integer getSize() {
            return size;
        }
    }
}
