package com.taltevo.android.app;

import android.app.Application;
import android.content.Context;

import com.taltevo.android.push.ClientController;
import com.taltevo.android.utils.NetHelper;
import com.tencent.mmkv.MMKV;

/**
 * The app's static facade, for code that has no Context at hand. It cannot be the Application
 * itself: its static getString(int) would clash with Context's. TaltevoApplication sets it up.
 */
public final class TaltevoApp {
    private static Application instance;
    private static BaseConfig baseConfig;
    private static ClientController clientController;
    private static NetHelper netHelper;

    private TaltevoApp() {
    }

    static void init(Application application) {
        instance = application;
        baseConfig = new BaseConfig(application);
        clientController = new ClientController();
        netHelper = new NetHelper(application);
        MMKV.initialize(application);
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

    public static ClientController getClientController() {
        return clientController;
    }

    public static NetHelper getNetHelper() {
        return netHelper;
    }

    public static String getString(int resId) {
        return instance.getString(resId);
    }
}
