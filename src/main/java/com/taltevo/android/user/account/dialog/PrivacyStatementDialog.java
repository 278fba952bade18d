/*
 * Centered modal dialog that shows an HTML-formatted privacy statement with agree and disagree
 * controls. The constructor sets up the window: no title, transparent background, width and height
 * capped at four fifths of the display. It then inflates the layout and wires both controls to one
 * shared click handler. The handler reports the choice to an optional listener and then dismisses
 * the dialog.
 */
package com.taltevo.android.user.account.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.sdk.widget.maxheightview.MaxHeightFrameLayout;
import com.taltevo.android.utils.DensityUtils;

@Deprecated
public class PrivacyStatementDialog extends Dialog {

    /**
     * Optional. While it is null, either button only dismisses the dialog.
     */
    private OnClickListener mOnClickListener;

    /**
     * Both buttons share this handler and are told apart by view id. In each case the listener, if
     * set, is notified before dismiss().
     */
    private MildClickListener mildClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_agree) {
                if (null != mOnClickListener) {
                    mOnClickListener.onConfirm();
                }
                dismiss();
            } else if (id == R.id.tv_disagree) {
                if (null != mOnClickListener) {
                    mOnClickListener.onReject();
                }
                dismiss();
            }
        }
    };

    public PrivacyStatementDialog(@NonNull Context context) {
        super(context);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // requestFeature must come before setContentView, or Android throws, so it stays ahead of
        // the inflation below.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        onWindowAttributesChanged(lp);
        // Touches outside the dialog are ignored. Back still cancels by default, and that closes
        // the dialog without calling either listener method.
        setCanceledOnTouchOutside(false);
        // Four fifths of the display width; for example, a 1080-pixel-wide display gives a width
        // of 864.
        params.width = (int) (DensityUtils.displayWidth(getContext()) * 4 / 5f);
        MaxHeightFrameLayout contentView = (MaxHeightFrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_privacy_statement, null);
        setContentView(contentView, new ViewGroup.LayoutParams(params.width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Caps the content at four fifths of the display height; for example, 2400 gives 1920.
        contentView.setMaxHeight(DensityUtils.displayHeight(getContext()) * 4 / 5f);
        TextView messageTextView = contentView.findViewById(R.id.tv_message);
        String message = getContext().getString(R.string.privacy_statement_dialog_message);
        // The string resource is parsed as HTML, so markup inside it renders as styled text.
        messageTextView.setText(Html.fromHtml(message));
        findViewById(R.id.btn_agree).setOnClickListener(mildClickListener);
        findViewById(R.id.tv_disagree).setOnClickListener(mildClickListener);
    }

    /**
     * Replaces any earlier listener; passing null leaves the buttons only dismissing.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onConfirm();

        void onReject();
    }
}
