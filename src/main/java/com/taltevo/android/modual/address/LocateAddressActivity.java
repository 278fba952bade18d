/*
 * onCreate fills the address field and coordinates from the extras written by buildBundle. It
 * falls back to locate only when both coordinates are 0. The confirm click posts the trimmed text
 * with whatever coordinates are held at that moment.
 */
package com.taltevo.android.modual.address;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.modual.address.model.Address;
import com.taltevo.android.utils.PermissionUtils;
import com.taltevo.android.utils.manager.ToastManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks a place: the address text (prefilled from the bundle) and its coordinates, which are the
 * bundle's or, when it has none, the phone's last known location. Confirming posts the place as
 * an {@link Address} on EventBus and closes the screen.
 */
public class LocateAddressActivity extends BaseFragmentActivity {
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";

    private EditText mEtAddress;
    private double mLatitude;
    private double mLongitude;

    /**
     * The keys are the ones onCreate reads, so a bundle from here passed to actionActivity
     * prefills the screen.
     */
    public static Bundle buildBundle(String address, double latitude, double longitude) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ADDRESS, address);
        bundle.putDouble(KEY_LATITUDE, latitude);
        bundle.putDouble(KEY_LONGITUDE, longitude);
        return bundle;
    }

    /**
     * With a null bundle there are no extras, so both coordinates read as 0 and onCreate tries a
     * location lookup.
     */
    public static void actionActivity(Context context, Bundle bundle, boolean search) {
        Intent intent = new Intent(context, LocateAddressActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locate_address);
        setTitle("选择位置");
        mEtAddress = findViewById(R.id.et_address);
        mEtAddress.setText(getIntent().getStringExtra(KEY_ADDRESS));
        mLatitude = getIntent().getDoubleExtra(KEY_LATITUDE, 0);
        mLongitude = getIntent().getDoubleExtra(KEY_LONGITUDE, 0);
        // A pair of 0 and 0 counts as "no coordinates given". A bundle built with latitude 0 and
        // longitude 0 therefore also triggers locate.
        if (mLatitude == 0 && mLongitude == 0) {
            locate();
        }
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String address = mEtAddress.getText().toString().trim();
            // Text that is empty or only whitespace shows a toast and keeps the screen open, so no
            // Address is posted.
            if (TextUtils.isEmpty(address)) {
                ToastManager.showToastShort(this, "请输入地址");
                return;
            }
            EventBus.getDefault().post(new Address(address, mLatitude, mLongitude));
            finish();
        });
    }

    /**
     * Without location permission this returns at once and the coordinates stay 0. Otherwise it
     * takes the first enabled provider that has a cached fix. No fresh fix is requested, so with
     * nothing cached the coordinates also stay 0.
     */
    @SuppressLint("MissingPermission")
    private void locate() {
        if (!PermissionUtils.hasPermissionForLocation(this)) {
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                return;
            }
        }
    }
}
