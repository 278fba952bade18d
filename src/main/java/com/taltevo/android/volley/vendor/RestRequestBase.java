package com.taltevo.android.volley.vendor;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.tools.StaticUtils;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.volley.framwork.Request;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.RestResponseBase;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A call of one server API: the command goes out as JSON to the server base plus the API path,
 * the answer comes back as the response class set by the subclass. onBackgroundResult runs on the
 * network thread once a successful answer is read; the callback hears of it on the main thread.
 * The states: RUNNING when the call starts, DONE when the server answered (onRestComplete, or
 * onRestError with the server's error code), QUIT when no answer came. An error that onRestError
 * leaves unhandled (returns false) is shown as the server's error description in a toast.
 */
public class RestRequestBase {
    public static final int SUCCESS_CODE = 200;
    public static final String SESSION_HEADER = "X-Session-Id";

    public enum RestState {
        RUNNING, DONE, QUIT
    }

    private final Context context;
    private final Object command;
    private String api;
    private Class<? extends RestResponseBase> responseClazz = RestResponseBase.class;
    private RestResponseBase restResponse;
    private RestCallback restCallback;
    private int id;
    private int tag;
    private int errCode;
    private Request<RestResponseBase> request;

    public RestRequestBase(Context context) {
        this(context, null);
    }

    public RestRequestBase(Context context, Object command) {
        this.context = context;
        this.command = command;
    }

    protected void setApi(String api) {
        this.api = api;
    }

    protected void setResponseClazz(Class<? extends RestResponseBase> responseClazz) {
        this.responseClazz = responseClazz;
    }

    /** Runs on the network thread after a successful answer is read. */
    protected void onBackgroundResult() {
    }

    public Context getContext() {
        return context;
    }

    /** The API with its command: the key under which this call's results are cached. */
    public String getApiKey() {
        return api + GsonHelper.toJson(command);
    }

    public RestResponseBase getRestResponse() {
        return restResponse;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public RestCallback getRestCallback() {
        return restCallback;
    }

    public void setRestCallback(RestCallback restCallback) {
        this.restCallback = restCallback;
    }

    public int getErrCode() {
        return errCode;
    }

    /** Builds the network request for the request queue and reports RUNNING. */
    public Request<RestResponseBase> call() {
        request = new Request<RestResponseBase>(com.android.volley.Request.Method.POST,
                StaticUtils.getServerBase() + api, error -> {
                    if (error.networkResponse == null) {
                        notifyState(RestState.QUIT);
                    } else {
                        onServerError(error.networkResponse);
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return (command == null ? "{}" : GsonHelper.toJson(command)).getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                String session = SharedPreferenceManager.getSessionId(context);
                if (session != null) {
                    headers.put(SESSION_HEADER, session);
                }
                return headers;
            }

            @Override
            protected Response<RestResponseBase> parseNetworkResponse(NetworkResponse networkResponse) {
                RestResponseBase response = parse(networkResponse);
                if (response == null) {
                    return Response.error(new ParseError(networkResponse));
                }
                restResponse = response;
                if (isSuccess(response)) {
                    onBackgroundResult();
                }
                return Response.success(response, null);
            }

            @Override
            protected void deliverResponse(RestResponseBase response) {
                notifyState(RestState.DONE);
                if (restCallback == null) {
                    return;
                }
                if (isSuccess(response)) {
                    restCallback.onRestComplete(RestRequestBase.this, response);
                } else {
                    reportError(response);
                }
            }
        };
        request.setShouldCache(false);
        notifyState(RestState.RUNNING);
        return request;
    }

    /** Drops the call: no callback hears of it any more. */
    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    /** An error answer that carries the server's error code is the server's error; any other is QUIT. */
    private void onServerError(NetworkResponse networkResponse) {
        RestResponseBase response = networkResponse.data == null ? null : parse(networkResponse);
        if (response == null || response.getErrorCode() == null || isSuccess(response)) {
            notifyState(RestState.QUIT);
            return;
        }
        notifyState(RestState.DONE);
        if (restCallback != null) {
            reportError(response);
        }
    }

    /** The answer's body read as the response class, or null when it is not that JSON. */
    private RestResponseBase parse(NetworkResponse networkResponse) {
        return GsonHelper.fromJson(new String(networkResponse.data,
                Charset.forName(HttpHeaderParser.parseCharset(networkResponse.headers, "UTF-8"))), responseClazz);
    }

    /** Hands the server's error to the callback; one it leaves unhandled shows the server's description. */
    private void reportError(RestResponseBase response) {
        errCode = response.getErrorCode() == null ? 0 : response.getErrorCode();
        if (!restCallback.onRestError(this, errCode, response.getErrorDescription())) {
            ToastManager.showToastShort(context, response.getErrorDescription());
        }
    }

    private static boolean isSuccess(RestResponseBase response) {
        return response.getErrorCode() != null && response.getErrorCode() == SUCCESS_CODE;
    }

    private void notifyState(RestState state) {
        if (restCallback != null) {
            restCallback.onRestStateChanged(this, state);
        }
    }
}
