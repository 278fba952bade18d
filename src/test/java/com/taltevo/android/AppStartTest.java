package com.taltevo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.app.TaltevoApplication;
import com.taltevo.android.vendor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndShowsLauncher() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof TaltevoApplication);
        assertSame(application, TaltevoApp.getInstance());
        assertEquals("Taltevo", TaltevoApp.getString(R.string.app_name));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(controller.get().getWindow().getDecorView().isShown());
    }
}
