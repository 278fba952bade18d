package com.taltevo.android.modual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.support.qrcode.Encoder;

/**
 * Shows a QR code full-screen in landscape (the manifest fixes the orientation), for another
 * phone to scan. The logo flag is handed on to Encoder, which draws no logo.
 */
public class QrCodeLandscapeActivity extends BaseFragmentActivity {

    private static final String KEY_CONTENT = "content";
    private static final String KEY_WITH_LOGO = "withLogo";

    public static void actionActivity(Context context, String content, boolean withLogo) {
        Intent intent = new Intent(context, QrCodeLandscapeActivity.class);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_WITH_LOGO, withLogo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_landscape);
        ImageView ivQrCode = findViewById(R.id.iv_qr_code);
        ivQrCode.setImageBitmap(Encoder.createQRCodeBitmap(this, getIntent().getStringExtra(KEY_CONTENT),
                getIntent().getBooleanExtra(KEY_WITH_LOGO, false), true));
    }
}
