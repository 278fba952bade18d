/*
 * Turns each submitted acceptor-list query into a LiveData of results by re-running the repository
 * query whenever setCommand posts a new command. switchMap drops the previous query's LiveData, so
 * observers see only the latest command's result. The next-page anchor is copied out of each
 * result only while its command is still current. Pending repository requests are cancelled when
 * the ViewModel is cleared.
 */
package com.taltevo.android.vendor.modual.task.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.taltevo.android.vendor.modual.task.repository.DispatchTaskRepository
import com.taltevo.corebase.rest.flow.FlowQueryAcceptorListRestResponse
import com.taltevo.rest.flow.QueryAcceptorListCommand

import kotlinx.coroutines.flow.onEach

class DispatchTaskAcceptorSelectViewModel(application: Application) : AndroidViewModel(application) {

    private val _repository = DispatchTaskRepository()

    private val _command = MutableLiveData<QueryAcceptorListCommand>()

    /**
     * Starts at 1 before any command is set.
     */
    private val _pageAnchor = MutableLiveData<Long>(1)
    val pageAnchor: LiveData<Long> = _pageAnchor

    // 下一页的pageAnchor
    private val _nextPageAnchor = MutableLiveData<Long>()
    val nextPageAnchor: LiveData<Long> = _nextPageAnchor

    private val acceptorListResult : LiveData<Result<FlowQueryAcceptorListRestResponse>>

    init {
        acceptorListResult = _command.switchMap {
            _repository.queryAcceptorList(application, it)
            .onEach { result ->
                if (_command.value === it) {
                    // Becomes null on a failed result or a missing anchor.
                    _nextPageAnchor.value = result.getOrNull()?.response?.nextPageAnchor?.toLong()
                }
            }
            .asLiveData()
        }
    }

    fun setCommand(command : QueryAcceptorListCommand) {
        // Updated before the command, so pageAnchor already holds the new value when the query
        // starts.
        _pageAnchor.value = command.pageAnchor
        this._command.value = command
    }

    /**
     * The query runs only while this LiveData has an active observer.
     */
    fun getAcceptorListResult() = acceptorListResult

    override fun onCleared() {
        _repository.cancelAllRequest()
        super.onCleared()
    }
}
