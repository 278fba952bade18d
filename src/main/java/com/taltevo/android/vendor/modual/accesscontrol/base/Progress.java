package com.taltevo.android.vendor.modual.accesscontrol.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.taltevo.android.nirvana.base.UiProgress;

/** The loading / error / empty overlay of the door-access screens, on the app's {@link UiProgress}. */
public class Progress {

    public interface Callback {
        void todoAfterEmpty();

        void todoAfterError();

        void todoAfterNetworkBlocked();
    }

    private final UiProgress mProgress;

    public Progress(Context context, Callback callback) {
        mProgress = new UiProgress(context, new UiProgress.Callback() {
            @Override
            public void todoAfterEmpty() {
                callback.todoAfterEmpty();
            }

            @Override
            public void todoAfterError() {
                callback.todoAfterError();
            }

            @Override
            public void todoAfterNetworkBlocked() {
                callback.todoAfterNetworkBlocked();
            }
        });
    }

    public void attach(FrameLayout root, View content) {
        mProgress.attach(root, content);
    }

    public void loading() {
        mProgress.loading();
    }

    public void loadingSuccess() {
        mProgress.loadingSuccess();
    }

    public void loadingSuccessButEmpty(int icon, String msg, String btn) {
        mProgress.loadingSuccessButEmpty(icon, msg, btn);
    }

    public void error() {
        mProgress.error();
    }

    public void error(int icon, String msg, String btn) {
        mProgress.error(icon, msg, btn);
    }
}
