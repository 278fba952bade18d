/*
 * Inflates one form row for a custom field and holds its title, text box and sign views. The form
 * reads back the typed value with getContent and the field's definition with getData.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.rest.aclink.AclinkFormTitlesDTO;

/** A custom field of the visitor-key form whose value is typed in. */
public class KeyEditItem {
    private final AclinkFormTitlesDTO mData;
    private final View mView;
    private final TextView mTvTitle;
    private final EditText mEtContent;
    private final View mSign;

    public KeyEditItem(Activity activity, AclinkFormTitlesDTO data) {
        mData = data;
        // Inflated with a null parent, so the caller must add getView() to its container itself.
        mView = LayoutInflater.from(activity).inflate(R.layout.item_key_custom_edit, null);
        mTvTitle = mView.findViewById(R.id.tv_title);
        mEtContent = mView.findViewById(R.id.et_content);
        mSign = mView.findViewById(R.id.tv_sign);
    }

    public View getView() {
        return mView;
    }

    /**
     * INVISIBLE rather than GONE keeps the sign's space, so titles line up whether or not it
     * shows.
     */
    public void hiddenOrShowSign(boolean show) {
        mSign.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void bindData(String title, String content) {
        mTvTitle.setText(title);
        mEtContent.setText(content);
    }

    public AclinkFormTitlesDTO getData() {
        return mData;
    }

    public String getContent() {
        // Trimmed, so a box holding only spaces gives an empty string.
        return mEtContent.getText().toString().trim();
    }
}
