/*
 * A process-wide singleton that, once initialize registers it with the accelerometer, checks every
 * reading for a shake. On a shake it reads the shake settings and the cached keys, then finds the
 * key whose hardware id matches the chosen MAC. It sends a remote-open request with that key's
 * auth id and shows a toast with the door name on success, or a failure message. The 3-second gap
 * counts from the last reading over the threshold, even when no door was opened.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.controller;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.AclinkRemoteOpenRequest;
import com.taltevo.android.vendor.modual.accesscontrol.customization.utils.CacheAccessControl;
import com.taltevo.android.vendor.modual.accesscontrol.userside.model.ShakeConfig;
import com.taltevo.android.vendor.modual.accesscontrol.userside.model.UserNewKey;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.AclinkRemoteOpenCommand;
import com.taltevo.rest.aclink.DoorAuthLiteDTO;

/**
 * Shake-to-open: listens to the accelerometer, and a shake (acceleration over 2.5 g) opens the
 * door chosen in the shake settings through the user's key to it, at most once in 3 seconds.
 */
public class ShakeController implements SensorEventListener {
    /**
     * This is a threshold on the magnitude of acceleration in g; gravity alone gives about 1, so a
     * phone lying still never reaches it.
     */
    private static final float SHAKE_G = 2.5f;
    private static final long QUIET_MS = 3000;
    private static ShakeController sInstance;
    private Context mContext;
    /**
     * This starts at 0, so the first shake always passes the time check, because now minus 0 is
     * far above 3000.
     */
    private long mLastShake;

    /**
     * Synchronized so that concurrent first calls still share one instance.
     */
    public static synchronized ShakeController getInstance() {
        if (sInstance == null) {
            sInstance = new ShakeController();
        }
        return sInstance;
    }

    /**
     * Only the first call registers the listener; later calls return at once, so it is never
     * registered twice. The application context is kept instead of the caller's, so an Activity
     * passed in is not held by the singleton.
     */
    public void initialize(Context context) {
        if (mContext != null) {
            return;
        }
        mContext = context.getApplicationContext();
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor manager or an accelerometer the controller simply stays idle and raises
        // no error.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Dividing by standard gravity turns m/s² into g. For example, (0, 0, 9.81) gives a
        // magnitude of 1.0, while (20, 15, 9.81) gives about 2.74 and counts as a shake.
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        if (Math.sqrt(x * x + y * y + z * z) < SHAKE_G || now - mLastShake < QUIET_MS) {
            return;
        }
        // The time is set before the settings are checked, so a shake with shaking turned off, or
        // with no matching key, still starts the 3-second wait.
        mLastShake = now;
        ShakeConfig config = SharedPreferenceManager.getShakeConfig(mContext);
        UserNewKey keys = CacheAccessControl.loadUserNewKey(mContext);
        if (config == null || !config.isShake() || config.getMacAddress() == null || keys == null || keys.getAuths() == null) {
            return;
        }
        for (DoorAuthLiteDTO auth : keys.getAuths()) {
            // The MAC and the hardware id are compared ignoring case, and only the first matching
            // key is used.
            if (config.getMacAddress().equalsIgnoreCase(auth.getHardwareId())) {
                open(auth);
                return;
            }
        }
    }

    private void open(final DoorAuthLiteDTO auth) {
        AclinkRemoteOpenCommand command = new AclinkRemoteOpenCommand();
        command.setAuthId(auth.getId());
        AclinkRemoteOpenRequest request = new AclinkRemoteOpenRequest(mContext, command);
        request.setRestCallback(new RestCallback() {
            @Override
            public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
                ToastManager.showToastShort(mContext, auth.getDoorName() + " 开门成功");
                return true;
            }

            @Override
            public boolean onRestError(RestRequestBase request, int errorCode, String message) {
                ToastManager.showToastShort(mContext, "开门失败");
                return true;
            }

            @Override
            public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
            }
        });
        RestRequestManager.addRequest(request.call(), this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
