/*
 * Runs two independent request pipelines, one for listing to-do dispatch tasks and one for flow
 * fire-button actions. Each pipeline has a command LiveData that is mapped through switchMap to
 * the repository's flow as LiveData, so a new command replaces the result source of the previous
 * one. pageAnchor records the anchor of the last list command. nextPageAnchor is public and is not
 * written in this class. Pending requests are cancelled on clear.
 */
package com.taltevo.android.vendor.modual.task.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.taltevo.android.vendor.modual.task.repository.DispatchTaskRepository
import com.taltevo.corebase.rest.flow.FlowFireButtonRestResponse
import com.taltevo.corebase.rest.ticket.TicketListTicketsRestResponse
import com.taltevo.rest.flow.FlowFireButtonCommand
import com.taltevo.rest.ticket.ListToDoDispatchTaskCommand

class DispatchTaskViewModel(application: Application) : AndroidViewModel(application) {

    private val _repository = DispatchTaskRepository()

    val pageAnchor = MutableLiveData<Long>()
    /**
     * Only callers outside this class set this value.
     */
    val nextPageAnchor = MutableLiveData<Long>(null)

    private var _command = MutableLiveData<ListToDoDispatchTaskCommand>()
    private val _result: LiveData<Result<TicketListTicketsRestResponse>>
    val result: LiveData<Result<TicketListTicketsRestResponse>>
        get() = _result

    /**
     * Public and mutable, so any value a caller posts here starts a fire-button request. No setter
     * guards it.
     */
    val  fireButtonCommand = MutableLiveData<FlowFireButtonCommand>()

    private val _fireButtonResult: LiveData<Result<FlowFireButtonRestResponse>>
    val fireButtonResult: LiveData<Result<FlowFireButtonRestResponse>>
        get() = _fireButtonResult

    init {
        _result = _command.switchMap {
            _repository.listToDoDispatchTask(application, it).asLiveData()
        }

        // Each result is only computed while fireButtonResult is observed.
        _fireButtonResult = fireButtonCommand.switchMap {
            _repository.fireButton(application, it).asLiveData()
        }
    }

    fun setCommand(command: ListToDoDispatchTaskCommand) {
        // Set before the command, in the same order as the acceptor-select ViewModel.
        this.pageAnchor.value = command.pageAnchor
        this._command.value = command
    }

    override fun onCleared() {
        _repository.cancelAllRequest()
        super.onCleared()
    }

}
