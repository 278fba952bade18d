package com.taltevo.android.user.account;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A protocol link in running text: drawn in the link colour without underline, a tap opens the
 * protocol's page. autoAppendProtocolSign is kept for the page: it says whether opening it counts as
 * signing the protocol, which no page of this build reads.
 */
public class EHUrlSpan extends ClickableSpan {
    private final String url;
    private final int color;
    private final boolean autoAppendProtocolSign;

    public EHUrlSpan(String url, int color, boolean autoAppendProtocolSign) {
        this.url = url;
        this.color = color;
        this.autoAppendProtocolSign = autoAppendProtocolSign;
    }

    @Override
    public void onClick(View widget) {
        try {
            widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No browser: the link does nothing.
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
