/*
 * Loads one page of door-open logs for the cached user. setCommand stamps the user id on a
 * ListDoorAuthCommand and pushes it, which starts a QueryLogsByUserIdRequest whose Result splits
 * into fail and logs. logs also records the next page anchor, so a caller reads nextPageAnchor to
 * build the following command and pageAnchor to know which page was just requested.
 */
package com.taltevo.android.vendor.module.aclink.main.ecard.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.taltevo.aclink.rest.aclink.AclinkLogDTO
import com.taltevo.aclink.rest.aclink.ListDoorAuthCommand
import com.taltevo.aclink.rest.aclink.QueryLogsByUserIdRestResponse
import com.taltevo.android.app.mmkv.UserInfoCache
import com.taltevo.android.vendor.module.aclink.R
import com.taltevo.android.vendor.module.aclink.main.ecard.rest.QueryLogsByUserIdRequest

class OpenDoorLogsViewModel(application: Application) : AndroidViewModel(application) {
    //记录当前的分页锚点
    private val _pageAnchor = MutableLiveData<Long?>()

    //外部传入
    private val _command = MutableLiveData<ListDoorAuthCommand>()
    //记录下次的分页锚点
    private val _nextPageAnchor = MutableLiveData<Long?>()

    val nextPageAnchor: LiveData<Long?> = _nextPageAnchor
    val pageAnchor: Long?
        get() = _pageAnchor.value
    val nextPageAnchor_2: Long?
        get() = _nextPageAnchor.value

    /**
     * A null command gives no source, so nothing is requested; each new command replaces the
     * previous request.
     */
    private val result: LiveData<Result<QueryLogsByUserIdRestResponse>> = _command.switchMap { command ->
        command ?: return@switchMap null
        return@switchMap QueryLogsByUserIdRequest(application, command).asLiveData()
    }
    val fail: LiveData<Int> = result.switchMap { result ->
        MutableLiveData<Int>().apply {
            if (result?.exceptionOrNull() != null) {
                value =
                    R.string.tip_load_learn_class_failed
            }

        }
    }
    /**
     * On failure this emits an empty list rather than nothing. On success it also stores the
     * response's nextPageAnchor, which therefore updates only while logs is observed.
     */
    val logs: LiveData<List<AclinkLogDTO>> = result.switchMap {
        val data: MutableLiveData<List<AclinkLogDTO>> = MutableLiveData(mutableListOf())
        if (it.isSuccess) {
            _nextPageAnchor.value = it.getOrNull()?.response?.nextPageAnchor
            data.value =
                (if (it.isFailure) null else it.getOrNull()?.response?.dtos).orEmpty()
                    .toMutableList()
        }
        data
    }

    /**
     * result回调给logs
     *
     */
    fun setCommand(command: ListDoorAuthCommand) {
        // The anchor is saved before the command is set, so pageAnchor already matches the request
        // that the new command starts.
        command.userId = UserInfoCache.getUid()
        this._pageAnchor.value = command.pageAnchor
        this._command.value = command
    }
}
