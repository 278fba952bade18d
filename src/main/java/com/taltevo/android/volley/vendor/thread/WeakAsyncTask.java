package com.taltevo.android.volley.vendor.thread;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/** A background task that holds its target weakly; it is given the target while it still lives. */
public abstract class WeakAsyncTask<Params, Progress, Result, WeakTarget> extends AsyncTask<Params, Progress, Result> {
    private final WeakReference<WeakTarget> target;

    public WeakAsyncTask(WeakTarget target) {
        this.target = new WeakReference<>(target);
    }

    @SafeVarargs
    @Override
    protected final Result doInBackground(Params... params) {
        WeakTarget weakTarget = target.get();
        return weakTarget == null ? null : doInBackground(weakTarget, params);
    }

    protected abstract Result doInBackground(WeakTarget target, Params... params);
}
