package com.taltevo.android.volley.vendor;

import android.app.Activity;
import android.content.Intent;

import com.taltevo.android.volley.framwork.Request;
import com.taltevo.rest.RestResponseBase;

/**
 * Runs REST requests on behalf of a screen: the screen says how a request is queued and cancelled
 * and how its progress, answer and errors are shown.
 */
public abstract class RequestHandler {

    public RequestHandler(Activity activity) {
    }

    public abstract void onComplete(RestRequestBase request, RestResponseBase response);

    public abstract boolean onError(RestRequestBase request, int errCode, String errDesc);

    public abstract void progressShow();

    public abstract void progressHide();

    public abstract void requestForResult(OnRequestForResultListener listener, Intent intent, int requestCode);

    public abstract void call(Request request);

    public abstract void cancel(Request request);

    /** Hears of the result of a screen that the handler started for a result. */
    public interface OnRequestForResultListener {
    }
}
