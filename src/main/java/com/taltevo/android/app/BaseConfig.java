package com.taltevo.android.app;

import android.content.Context;

import com.taltevo.android.R;

/** The app's build configuration: the server namespace (tenant) it belongs to. */
public class BaseConfig {
    private final int namespace;

    BaseConfig(Context context) {
        namespace = context.getResources().getInteger(R.integer.config_namespace);
    }

    public int getNamespace() {
        return namespace;
    }

    /** The namespace this build was made for. */
    public int getLocalNamespace() {
        return namespace;
    }
}
