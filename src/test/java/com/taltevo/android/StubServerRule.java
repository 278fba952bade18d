package com.taltevo.android;

import com.android.volley.RequestQueue;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.stub.server.StubServer;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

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
        // A request still on its way is cancelled, so its answer does not reach the next test's
        // main looper (Volley drops the delivery of a cancelled request).
        try {
            Field queue = RestRequestManager.class.getDeclaredField("queue");
            queue.setAccessible(true);
            if (queue.get(null) != null) {
                ((RequestQueue) queue.get(null)).cancelAll(request -> true);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        server.stop();
    }
}
