package com.taltevo.android.app;

import android.app.Application;
import android.content.Context;

/**
 * The app's static facade, for code that has no Context at hand. It cannot be the Application
 * itself: its static getString(int) would clash with Context's. TaltevoApplication sets it up.
 */
public final class TaltevoApp {
    private static Application instance;
    private static BaseConfig baseConfig;

    private TaltevoApp() {
    }

    static void init(Application application) {
        instance = application;
        baseConfig = new BaseConfig(application);
    }

    public static Application getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static BaseConfig getBaseConfig() {
        return baseConfig;
    }

    public static String getString(int resId) {
        return instance.getString(resId);
    }
}
