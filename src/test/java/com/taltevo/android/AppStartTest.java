/*
 * Checks that the runner boots the app from its manifest. The application object is the app's own
 * class and the same one TaltevoApp hands out, and the app name resource reads through TaltevoApp.
 * The launcher intent resolves to MainActivity, which is then created, started and resumed with a
 * visible window.
 */
package com.taltevo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.app.TaltevoApplication;
import com.taltevo.android.vendor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsWithItsManifestAndResourcesAndCreatesTheLauncher() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof TaltevoApplication);
        assertSame(application, TaltevoApp.getInstance());
        assertEquals("Taltevo", TaltevoApp.getString(R.string.app_name));

        // Limiting the launcher query to the app's own package keeps any other launcher entry from
        // being chosen.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
        ResolveInfo launcher = application.getPackageManager().resolveActivity(main, 0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView().isShown());
    }
}
