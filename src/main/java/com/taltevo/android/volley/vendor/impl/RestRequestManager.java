package com.taltevo.android.volley.vendor.impl;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.taltevo.android.volley.framwork.Request;

/** The app's one request queue. Requests are tagged with their owner, so the owner can cancel them. */
public class RestRequestManager {
    private static RequestQueue queue;

    private static synchronized RequestQueue queue() {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    public static void addRequest(Request<?> request, Object tag) {
        request.setTag(tag);
        queue().add(request);
    }

    public static void cancelAll(Object tag) {
        queue().cancelAll(tag);
    }
}
