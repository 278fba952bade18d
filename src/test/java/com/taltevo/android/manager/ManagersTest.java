/*
 * Checks SharedPreferenceManager and FileManager against the application context from TaltevoApp.
 * The first test reads defaults, then saves values and reads them back, including straight from
 * the underlying preferences file. The second test clears the cache and checks which files go,
 * which folder stays and what the stored JS cache version becomes. Inside preferencesKeepTheirKeys
 * the order matters: the defaults are asserted before the saves that change them.
 */
package com.taltevo.android.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.vendor.modual.accesscontrol.userside.model.ShakeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ManagersTest {
    private final Context context = TaltevoApp.getContext();

    @Test
    public void preferencesKeepTheirKeys() {
        // Voice and vibration notifications default to on and login state defaults to off; with a
        // null context getShakeConfig returns null instead of throwing.
        assertTrue(SharedPreferenceManager.getNotificationVoice(context));
        assertTrue(SharedPreferenceManager.getNotificationVibraton(context));
        assertFalse(SharedPreferenceManager.getLoginState(context));
        assertNull(SharedPreferenceManager.getShakeConfig(null));

        SharedPreferenceManager.saveSessionId(context, "s-1");
        SharedPreferenceManager.saveNotificationVoice(context, false);
        SharedPreferenceManager.saveShakeConfig(context, true, "AA:BB");
        SharedPreferenceManager.saveFloat(context, SharedPreferenceManager.KEY_USER_LOCATION_LATITUDE, 31.2f);

        assertEquals("s-1", SharedPreferenceManager.getSessionId(context));
        assertFalse(SharedPreferenceManager.getNotificationVoice(context));
        // Vibration is still on after voice was saved as off, which shows the two settings live
        // under separate keys.
        assertTrue(SharedPreferenceManager.getNotificationVibraton(context));
        ShakeConfig shake = SharedPreferenceManager.getShakeConfig(context);
        assertTrue(shake.isShake());
        assertEquals("AA:BB", shake.getMacAddress());
        assertEquals(31.2f, SharedPreferenceManager.getFloat(context, SharedPreferenceManager.KEY_USER_LOCATION_LATITUDE, 0f), 0f);
        // Reads the raw preferences file by SHARED_FILE_NAME and SHARED_SESSION_ID, so the session
        // id must stay under that file and key, not merely round-trip through the manager.
        assertEquals("s-1", context.getSharedPreferences(SharedPreferenceManager.SHARED_FILE_NAME, 0)
                .getString(SharedPreferenceManager.SHARED_SESSION_ID, null));
    }

    @Test
    public void clearCacheEmptiesTheAppFoldersAndResetsJsVersion() throws Exception {
        SharedPreferenceManager.saveJsCacheVersion(context, "v7");
        File picture = FileManager.getCachePicFile(context, "http://host/a.png");
        // createNewFile succeeding proves the picture cache folder exists before the clear.
        assertTrue(picture.createNewFile());
        File temp = FileManager.getTempFile(context, "upload.tmp");
        assertTrue(temp.createNewFile());

        assertTrue(FileManager.ClearCache(context));

        assertFalse(picture.exists());
        assertFalse(temp.exists());
        // The temp folder itself survives the clear; only its contents are removed.
        assertTrue(FileManager.getTempFileDir(context).isDirectory());
        // After the clear the version reads back as an empty string rather than the null default,
        // so ClearCache writes "" instead of removing the key.
        assertEquals("", SharedPreferenceManager.getString(context, SharedPreferenceManager.KEY_JS_CACHE_VERSION, null));
    }
}
