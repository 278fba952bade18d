/*
 * Builds an alert dialog whose message is the server's notice joined with protocol links, which
 * LoginUtils styles in the link colour. The constructor prepares the builder, setOnClickListener
 * stores a callback that the agree button reads when it is tapped, and show displays the dialog
 * and makes the links tappable. Disagree only closes the dialog.
 */
package com.taltevo.android.user.account.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.taltevo.android.R;
import com.taltevo.android.user.account.utils.LoginUtils;
import com.taltevo.rest.service_custom_protocol.ProtocolScopeDTO;

import java.util.List;

/** The service terms in "general" mode: the server's notice with the protocol links; agreeing goes on. */
public class AgreementTermsGeneralDialog {
    private final AlertDialog.Builder builder;
    private SimpleOnClickListener onClickListener;

    public AgreementTermsGeneralDialog(Context context, String notify, List<ProtocolScopeDTO> protocolScopeList) {
        SpannableStringBuilder message = LoginUtils.generateProtocolCheckText(notify == null ? "" : notify,
                protocolScopeList, ContextCompat.getColor(context, R.color.sdk_color_link));
        // Not cancelable, so back presses and outside taps do not close it; the user must pick a
        // button.
        builder = new AlertDialog.Builder(context)
                .setTitle(R.string.agreement_terms_dialog_title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.disagree, null)
                .setPositiveButton(R.string.agreement_terms_dialog_agree, (dialog, which) -> {
                    // The listener is read at tap time, so one set after construction, even after
                    // show, is still used; with none, agreeing only closes the dialog.
                    if (onClickListener != null) {
                        onClickListener.onConfirm();
                    }
                });
    }

    /**
     * Returns this so that the call can be chained before show.
     */
    public AgreementTermsGeneralDialog setOnClickListener(SimpleOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public void show() {
        // The message view can only be looked up once the dialog is showing, so the links are
        // wired after show.
        AlertDialog dialog = builder.show();
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            // Without LinkMovementMethod the link spans are drawn but tapping them does nothing.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Callers override onConfirm; the default does nothing.
     */
    public static class SimpleOnClickListener {
        public void onConfirm() {
        }
    }
}
