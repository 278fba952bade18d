package com.taltevo.android.volley.vendor;

import com.taltevo.rest.RestResponseBase;

/** Receives a REST request's answer, its error and its state changes, on the main thread. */
public interface RestCallback {

    boolean onRestComplete(RestRequestBase request, RestResponseBase response);

    boolean onRestError(RestRequestBase request, int errCode, String errDesc);

    void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state);
}
