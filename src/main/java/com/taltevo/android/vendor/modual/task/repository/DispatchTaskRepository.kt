/*
 * Each function returns a cold callbackFlow. Its request is sent only when the flow is collected,
 * and again for each new collection. The request callback receives the flow's producer scope,
 * through which the results are delivered. The empty awaitClose block does no cleanup, so requests
 * stop only through cancelAllRequest, which uses this instance as the tag.
 */
package com.taltevo.android.vendor.modual.task.repository

import android.content.Context

import com.taltevo.android.vendor.modual.task.rest.ListToDoDispatchTaskRequest
import com.taltevo.android.vendor.modual.task.rest.QueryAcceptorListRequest
import com.taltevo.android.vendor.modual.workflow.rest.FireButtonRequest
import com.taltevo.android.volley.vendor.impl.RestRequestManager
import com.taltevo.corebase.rest.flow.FlowFireButtonRestResponse
import com.taltevo.corebase.rest.flow.FlowQueryAcceptorListRestResponse
import com.taltevo.corebase.rest.ticket.TicketListTicketsRestResponse
import com.taltevo.rest.flow.FlowFireButtonCommand
import com.taltevo.rest.flow.QueryAcceptorListCommand
import com.taltevo.rest.ticket.ListToDoDispatchTaskCommand

import kotlin.Result

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * 派单任务: the to-do dispatch list, the acceptors and the dispatch button. Each call sends one
 * request and gives its results as a flow; the repository is the requests' cancel tag.
 */
class DispatchTaskRepository {

    /**
     * Collecting this flow sends one acceptor list request with the given command.
     */
    fun queryAcceptorList(context: Context, command: QueryAcceptorListCommand): Flow<Result<FlowQueryAcceptorListRestResponse>> = callbackFlow {
        val request = QueryAcceptorListRequest(context, command)
        request.restCallback = QueryAcceptorListRestCallback(this)
        RestRequestManager.addRequest(request.call(), this@DispatchTaskRepository)
        // awaitClose keeps the producer suspended until the flow is closed or its collector is
        // cancelled. Without it, callbackFlow throws IllegalStateException when the block returns.
        awaitClose { }
    }

    fun listToDoDispatchTask(context: Context, command: ListToDoDispatchTaskCommand): Flow<Result<TicketListTicketsRestResponse>> = callbackFlow {
        val request = ListToDoDispatchTaskRequest(context, command)
        request.restCallback = ListToDoDispatchTaskRestCallback(this)
        RestRequestManager.addRequest(request.call(), this@DispatchTaskRepository)
        awaitClose { }
    }

    /**
     * Collecting this flow fires the button described by the command once.
     */
    fun fireButton(context: Context, command: FlowFireButtonCommand): Flow<Result<FlowFireButtonRestResponse>> = callbackFlow {
        val request = FireButtonRequest(context, command)
        request.restCallback = FireButtonRestCallback(this)
        RestRequestManager.addRequest(request.call(), this@DispatchTaskRepository)
        awaitClose { }
    }

    fun cancelAllRequest() {
        RestRequestManager.cancelAll(this)
    }
}
