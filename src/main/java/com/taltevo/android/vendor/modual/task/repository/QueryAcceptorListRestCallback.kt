/*
 * Bridges the callbacks of an acceptor-list query into a ProducerScope, sending each outcome as a
 * Result through trySend. A response of type FlowQueryAcceptorListRestResponse becomes a success.
 * A server error, or the QUIT state, becomes a failure wrapping Glide's HttpException. The scope
 * is never closed here, and every trySend is non-suspending.
 */
package com.taltevo.android.vendor.modual.task.repository

import com.bumptech.glide.load.HttpException
import com.taltevo.android.R
import com.taltevo.android.app.TaltevoApp
import com.taltevo.android.volley.vendor.RestCallback
import com.taltevo.android.volley.vendor.RestRequestBase
import com.taltevo.corebase.rest.flow.FlowQueryAcceptorListRestResponse
import com.taltevo.rest.RestResponseBase

import kotlin.Result

import kotlinx.coroutines.channels.ProducerScope

class QueryAcceptorListRestCallback constructor(
    private val scope: ProducerScope<Result<FlowQueryAcceptorListRestResponse>>
) : RestCallback{

    /**
     * A null response, or one of another type, is neither sent nor accepted. The method then
     * returns false, and true only after a successful send.
     */
    override fun onRestComplete(request: RestRequestBase, response: RestResponseBase?): Boolean {
        response?.let {
            if(response is FlowQueryAcceptorListRestResponse){
                scope.trySend(Result.success(response))
                return true
            }
        }
        return false
    }

    override fun onRestError(request: RestRequestBase, errCode: Int, errDesc: String?): Boolean {
        // The exception keeps the raw error code, and the description may be null.
        scope.trySend(Result.failure(HttpException(errDesc, errCode)))
        return true
    }

    override fun onRestStateChanged(request: RestRequestBase, state: RestRequestBase.RestState?) {
        when(state){
            RestRequestBase.RestState.QUIT -> {
                // Offline QUIT reports -1 and load_no_network. Connected QUIT reports -3 and
                // load_overtime_network. No other state produces a value.
                if(!TaltevoApp.getNetHelper().isConnected){
                    scope.trySend(Result.failure(HttpException(TaltevoApp.getContext().getString(R.string.load_no_network), -1)))
                }else{
                    scope.trySend(Result.failure(HttpException(TaltevoApp.getContext().getString(R.string.load_overtime_network), -3)))
                }
            }
            else -> {}
        }
    }

}
