/*
 * Shows one outcome screen built from two int extras and reports the outcome back through its
 * result code. The icon, the message and the button label all depend on whether status is 0. The
 * button ends the screen with RESULT_OK only on success.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.sdk.widget.MildClickListener;

/**
 * The result of giving a door key to someone: status 0 = sent, 1 = failed; type 0 = a custom
 * authorization, 1 = a visitor key. "Done" after a success returns RESULT_OK, which closes the
 * form too; after a failure the form stays open to try again.
 */
public class AuthorizeresultActivity extends BaseFragmentActivity {
    /**
     * These keys are shared by actionActivityForResult and onCreate, so both must keep the same
     * names.
     */
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_TYPE = "type";

    public static void actionActivityForResult(Activity activity, int requestCode, int status, int type) {
        Intent intent = new Intent(activity, AuthorizeresultActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_accesscontrol_authorize_result);
        // A missing status reads as 1, so an intent without it shows failure rather than success.
        final boolean success = getIntent().getIntExtra(EXTRA_STATUS, 1) == 0;
        // Only type 1 changes the wording; any other value, including a missing extra, uses the
        // plain authorization text.
        String what = getIntent().getIntExtra(EXTRA_TYPE, 0) == 1 ? "访客授权" : "授权";
        ImageView icon = findViewById(com.taltevo.android.R.id.img_result);
        icon.setImageResource(success ? com.taltevo.android.R.drawable.aclink_result_success
                : com.taltevo.android.R.drawable.aclink_result_fail);
        ((TextView) findViewById(com.taltevo.android.R.id.tv_result)).setText(success
                ? what + "成功，授权信息已通过短信发送给对方" : what + "失败，请检查信息后重试");
        TextView done = findViewById(com.taltevo.android.R.id.btn_done);
        done.setText(success ? "完成" : "返回修改");
        done.setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                // The caller gets RESULT_OK only when status was 0; every other status returns
                // RESULT_CANCELED.
                setResult(success ? RESULT_OK : RESULT_CANCELED);
                finish();
            }
        });
    }
}
