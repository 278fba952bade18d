/*
 * Opens the privacy statement dialog once per button and checks that it shows the statement text.
 * It then taps agree or disagree and checks that the dialog closes. One listener records which
 * callback each tap reached, so the final list shows agree reaching onConfirm and disagree
 * reaching onReject, in that order.
 */
package com.taltevo.android.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.user.account.dialog.PrivacyStatementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyStatementDialogTest {

    @Test
    public void eachButtonTellsTheListenerAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        PrivacyStatementDialog.OnClickListener listener = new PrivacyStatementDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                heard.add("confirm");
            }

            @Override
            public void onReject() {
                heard.add("reject");
            }
        };
        for (int button : new int[]{R.id.btn_agree, R.id.tv_disagree}) {
            // A fresh dialog per button, since the previous one was dismissed by its tap.
            PrivacyStatementDialog dialog = new PrivacyStatementDialog(activity);
            dialog.setOnClickListener(listener);
            dialog.show();
            assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().contains("用户协议与隐私政策"));
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("confirm", "reject"), heard);
    }
}
