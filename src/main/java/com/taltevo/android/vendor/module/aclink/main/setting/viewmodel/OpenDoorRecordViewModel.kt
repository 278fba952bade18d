/*
 * Loads the current user's door-open log one page at a time. setCommand stamps the user id onto
 * the command, records the requested page anchor and pushes the command. _result fetches logs for
 * that command, and _logs unwraps the dtos while storing the next anchor. pageAnchor tells which
 * page the latest list belongs to, and isLoadMore tells whether another page exists.
 */
package com.taltevo.android.vendor.module.aclink.main.setting.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.bumptech.glide.load.HttpException
import com.taltevo.aclink.rest.aclink.AclinkLogDTO
import com.taltevo.aclink.rest.aclink.QueryLogsByUserIdRestResponse
import com.taltevo.aclink.rest.aclink.ListDoorAuthCommand
import com.taltevo.android.app.mmkv.UserInfoCache

class OpenDoorRecordViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val _pageAnchor = MutableLiveData<Long>()
    private val _nextPageAnchor = MutableLiveData<Long>()
    /**
     * A MediatorLiveData with no sources added, so it only holds whatever setCommand sets.
     */
    private val _command = MediatorLiveData<ListDoorAuthCommand>()

    private val _result: LiveData<Result<QueryLogsByUserIdRestResponse>> = _command.switchMap {
        aclinkLogQueryByUserIdLocalAndNetwork(application, it)
    }

    private val _logs: LiveData<Result<List<AclinkLogDTO>>> = _result.switchMap { result ->
        val data = MutableLiveData<Result<List<AclinkLogDTO>>>(Result.success(ArrayList()))
        if (result.isSuccess) {
            // Updated only on success and only while logs is observed; null means there are no
            // further pages.
            _nextPageAnchor.value = result.getOrNull()?.response?.nextPageAnchor
            data.value = Result.success((result.getOrNull()?.response?.dtos ?: emptyList()).toMutableList())
        } else {
            // When a failure has no exception, HttpException(-1) is used.
            data.value = Result.failure(result.exceptionOrNull() ?: HttpException(-1))
        }
        return@switchMap data
    }

    val logs: LiveData<Result<List<AclinkLogDTO>>> get() {
        return _logs
    }

    fun setCommand(command: ListDoorAuthCommand) {
        // Replaces any userId the caller set, and changes the caller's own command object.
        command.userId = UserInfoCache.getUid()
        // Recorded before the command is pushed, so pageAnchor is already current when the result
        // arrives.
        _pageAnchor.value = command.pageAnchor
        _command.value = command
    }

    val pageAnchor: Long? get() {
        return _pageAnchor.value
    }

    val isLoadMore: Boolean get() {
        return _nextPageAnchor.value != null
    }

    val nextPageAnchor: Long? get() {
        return _nextPageAnchor.value
    }
}
