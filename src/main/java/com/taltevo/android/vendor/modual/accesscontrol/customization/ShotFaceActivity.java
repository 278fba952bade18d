package com.taltevo.android.vendor.modual.accesscontrol.customization;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.taltevo.android.base.BaseFragmentActivity;

/**
 * Takes the face photo with the device's camera app and hands back its result: RESULT_OK once a
 * photo was taken, otherwise RESULT_CANCELED.
 */
public class ShotFaceActivity extends BaseFragmentActivity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE) {
            setResult(resultCode == RESULT_OK ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }
}
