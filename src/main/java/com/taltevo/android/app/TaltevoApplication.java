package com.taltevo.android.app;

import android.app.Application;

/** The Application named in the manifest: it sets up the static facade TaltevoApp. */
public class TaltevoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TaltevoApp.init(this);
    }
}
