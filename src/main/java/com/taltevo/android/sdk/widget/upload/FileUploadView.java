package com.taltevo.android.sdk.widget.upload;

import android.app.Activity;
import android.view.ViewGroup;

import com.taltevo.android.R;

import java.util.ArrayList;
import java.util.List;

/** The files attached to a form. */
public class FileUploadView extends BaseUploadView {
    private final List<FileValue> mInput = new ArrayList<>();

    public FileUploadView(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }

    /** No limit is kept: nothing here adds files past a count. */
    public void setLimitSize(int limitSize) {
    }

    @Override
    protected int getLabel() {
        return R.string.upload_files;
    }

    public List<FileValue> getInput() {
        return mInput;
    }

    /** An uploaded file: where the server keeps it and its size in bytes. */
    public static class FileValue {
        private String url;
        private String uri;
        private String fileName;
        private Long size;

        public String getUrl() {
            return url;
        }

        public String getUri() {
            return uri;
        }

        public String getFileName() {
            return fileName;
        }

        public Long getSize() {
            return size;
        }
    }
}
