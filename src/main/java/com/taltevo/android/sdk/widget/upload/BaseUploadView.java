package com.taltevo.android.sdk.widget.upload;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.utils.manager.ToastManager;

/**
 * An attachment row of a form: a label and an add entry, over the attachments added so far.
 * Picking a file from the device and uploading it is not part of this app: the add entry says so,
 * and the list stays as it is.
 */
public abstract class BaseUploadView {
    protected final Activity mActivity;
    protected final ViewGroup mParent;
    protected Callback mCallback;

    public interface Callback {
        void onChangeList();
    }

    public BaseUploadView(Activity activity, ViewGroup parent) {
        mActivity = activity;
        mParent = parent;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public View createView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_upload_attachment, mParent, false);
        ((TextView) view.findViewById(R.id.tv_upload_label)).setText(getLabel());
        view.findViewById(R.id.tv_upload_add).setOnClickListener(v ->
                ToastManager.showToastShort(mActivity, R.string.function_not_supported));
        return view;
    }

    protected abstract int getLabel();

    public void onDestroy() {
        mCallback = null;
    }
}
