/*
 * Shows a custom field as a tappable row instead of a text box. A tap is passed to the
 * SelectClickListener, which chooses a value elsewhere and writes it back with setContent;
 * getContent then reads the shown text. getData gives the field's definition.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.rest.aclink.AclinkFormTitlesDTO;

/** A custom field of the visitor-key form whose value is picked from its options: a row to tap. */
public class KeySelectItem {
    private final AclinkFormTitlesDTO mData;
    private final View mView;
    private final TextView mTvTitle;
    private final TextView mTvContent;
    private final View mSign;
    /**
     * Null until setSelectListener is called; taps before then do nothing.
     */
    private SelectClickListener mSelectListener;

    public interface SelectClickListener {
        void clickListener();
    }

    public KeySelectItem(Activity activity, AclinkFormTitlesDTO data) {
        mData = data;
        // Inflated with a null parent, so the caller must attach getView() itself.
        mView = LayoutInflater.from(activity).inflate(R.layout.item_key_custom_field, null);
        mTvTitle = mView.findViewById(R.id.tv_title);
        mTvContent = mView.findViewById(R.id.tv_content);
        mSign = mView.findViewById(R.id.tv_sign);
        // The handler reads mSelectListener at tap time, so a listener set after construction
        // still takes effect.
        mView.setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                if (mSelectListener != null) {
                    mSelectListener.clickListener();
                }
            }
        });
    }

    public View getView() {
        return mView;
    }

    public void setSelectListener(SelectClickListener selectListener) {
        mSelectListener = selectListener;
    }

    public void hiddenOrShowSign(boolean show) {
        mSign.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void bindData(String title, String content) {
        mTvTitle.setText(title);
        mTvContent.setText(content);
    }

    public AclinkFormTitlesDTO getData() {
        return mData;
    }

    public String getContent() {
        // Not trimmed, unlike the edit row; it returns exactly the text last set by bindData or
        // setContent.
        return mTvContent.getText().toString();
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }
}
