package com.taltevo.android.app;

import android.content.Context;

import com.taltevo.android.R;

/** The app's build configuration: the server namespace (tenant) it belongs to, and its realm. */
public class BaseConfig {
    private final int namespace;
    private final String realm;

    BaseConfig(Context context) {
        namespace = context.getResources().getInteger(R.integer.config_namespace);
        realm = context.getString(R.string.config_realm);
    }

    public int getNamespace() {
        return namespace;
    }

    /** The namespace this build was made for. */
    public int getLocalNamespace() {
        return namespace;
    }

    /** The name the app goes by towards the server (e.g. as the client app of a payment). */
    public String getRealm() {
        return realm;
    }
}
