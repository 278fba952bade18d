package com.taltevo.android;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.stub.server.StubServer;

import org.junit.rules.ExternalResource;

/** Starts the server stand-in for a test and points the app's server setting at it. */
public class StubServerRule extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start();
        SharedPreferenceManager.saveString(TaltevoApp.getContext(),
                SharedPreferenceManager.KEY_DEVELOPER_SERVER_BASE, server.getBaseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }
}
