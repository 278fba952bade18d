package com.taltevo.android.vendor.modual.accesscontrol.base;

import android.content.Context;

import com.taltevo.android.nirvana.base.UiProgress;

/** The loading / error / empty overlay of the door-access screens: the app's {@link UiProgress}. */
public class Progress extends UiProgress {

    public interface Callback extends UiProgress.Callback {
    }

    public Progress(Context context, Callback callback) {
        super(context, callback);
    }
}
