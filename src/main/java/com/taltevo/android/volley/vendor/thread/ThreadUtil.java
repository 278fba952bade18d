/*
 * Hands each WeakAsyncTask to one shared cached thread pool, which reuses idle threads and starts
 * new ones as needed, so tasks can run side by side.
 */
package com.taltevo.android.volley.vendor.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the app's background tasks. */
public class ThreadUtil {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    @SafeVarargs
    public static <Params> void executeAsyncTask(WeakAsyncTask<Params, ?, ?, ?> task, Params... params) {
        task.executeOnExecutor(EXECUTOR, params);
    }
}
