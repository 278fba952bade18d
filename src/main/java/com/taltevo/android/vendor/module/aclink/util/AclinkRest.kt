/*
 * Turns a callback-based REST request into a Flow or LiveData of Result that yields a single
 * answer. AclinkRestRequest fixes a path and a response class. resultFlow installs a RestCallback,
 * queues the request and ends the flow after the first answer, error or quit. aclinkFlow and
 * aclinkLiveData combine these two steps, so callers pass only a path and a command, and the
 * response type comes from the reified type argument.
 */
package com.taltevo.android.vendor.module.aclink.util

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.bumptech.glide.load.HttpException
import com.taltevo.android.R
import com.taltevo.android.app.TaltevoApp
import com.taltevo.android.volley.vendor.RestCallback
import com.taltevo.android.volley.vendor.RestRequestBase
import com.taltevo.android.volley.vendor.impl.RestRequestManager
import com.taltevo.rest.RestResponseBase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * A door-access API call: the command goes to [api] and the answer is read as [responseClazz].
 */
open class AclinkRestRequest(
    context: Context,
    command: Any?,
    api: String,
    responseClazz: Class<out RestResponseBase>
) : RestRequestBase(context, command) {
    /**
     * Both values are set in init, so the request is ready before any flow queues it.
     */
    init {
        setApi(api)
        setResponseClazz(responseClazz)
    }
}

/**
 * Sends the request and gives its answer once: the response, or the server's error (its code
 * and description) as an HttpException; a call that got no answer fails with -1 (no network) or
 * -3 (timed out).
 */
fun <T : RestResponseBase> RestRequestBase.resultFlow(): Flow<Result<T>> = callbackFlow {
    restCallback = object : RestCallback {
        override fun onRestComplete(request: RestRequestBase, response: RestResponseBase?): Boolean {
            @Suppress("UNCHECKED_CAST")
            trySend(Result.success(response as T))
            // Closing right after the send makes the flow emit exactly once, so first() and
            // LiveData collectors each see one value.
            close()
            return true
        }

        override fun onRestError(request: RestRequestBase, errCode: Int, errDesc: String?): Boolean {
            trySend(Result.failure(HttpException(errDesc, errCode)))
            close()
            return true
        }

        override fun onRestStateChanged(request: RestRequestBase, state: RestRequestBase.RestState?) {
            // Only QUIT ends the flow here; other state changes pass without effect.
            if (state == RestRequestBase.RestState.QUIT) {
                val connected = TaltevoApp.getNetHelper().isConnected
                val message = TaltevoApp.getContext().getString(if (connected) R.string.load_overtime_network else R.string.load_no_network)
                trySend(Result.failure(HttpException(message, if (connected) -3 else -1)))
                close()
            }
        }
    }
    // The callback is assigned before addRequest, so no answer can arrive before a listener is in
    // place.
    RestRequestManager.addRequest(call(), this@resultFlow)
    awaitClose { cancel() }
}

fun <T : RestResponseBase> RestRequestBase.resultLiveData(): LiveData<Result<T>> = resultFlow<T>().asLiveData()

/**
 * T::class.java needs a reified T, which is why this function is inline; callers write
 * aclinkFlow<Type>(...) or let the expected result type infer it.
 */
inline fun <reified T : RestResponseBase> aclinkFlow(context: Context, api: String, command: Any?): Flow<Result<T>> =
    AclinkRestRequest(context, command, api, T::class.java).resultFlow()

inline fun <reified T : RestResponseBase> aclinkLiveData(context: Context, api: String, command: Any?): LiveData<Result<T>> =
    aclinkFlow<T>(context, api, command).asLiveData()
