/*
 * Loads pages of door-authorization history for the current user as LiveData. setCommand fills in
 * the user id, records the page anchor and pushes the command into _command. A switchMap then runs
 * the list request on the IO dispatcher. A second switchMap turns the raw result into a list or a
 * failure and stores the next-page anchor. isLoadMore and nextPageAnchor read that stored anchor,
 * so they change only once logs is observed and a result has arrived.
 */
package com.taltevo.android.vendor.module.aclink.main.setting.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.bumptech.glide.load.HttpException
import com.taltevo.aclink.rest.aclink.DoorAuthDTO
import com.taltevo.aclink.rest.aclink.ListAuthHistoryRestResponse
import com.taltevo.aclink.rest.aclink.ListDoorAuthCommand
import com.taltevo.android.app.mmkv.UserInfoCache
import kotlinx.coroutines.Dispatchers

class TempAuthRecordViewModel(application: Application) : AndroidViewModel(application) {

    private val _pageAnchor = MutableLiveData<Long?>()
    private val _nextPageAnchor = MutableLiveData<Long?>()

    private val _command = MediatorLiveData<ListDoorAuthCommand>()
    /**
     * Only the result of the latest command is forwarded to _logs, because switchMap drops the
     * previous request's LiveData.
     */
    private val _result = _command.switchMap { command ->
        liveData(Dispatchers.IO) {
            val result = AclinkRequest(application, AclinkAddressSpace.aclink.restUrl).list<ListAuthHistoryRestResponse>(command)
            emit(result)
        }
    } //请求结果
    /**
     * A failure carries the request's exception, or a new HttpException if there is none. A
     * success with null dtos becomes an empty list.
     */
    private val _logs = _result.switchMap { result ->
        val map = MutableLiveData<Result<List<DoorAuthDTO>>>(Result.success(arrayListOf()))
        if (result.isSuccess) {
            _nextPageAnchor.value = result.getOrNull()?.response?.nextPageAnchor //下一页码
            val dtos = result.getOrNull()?.response?.dtos ?: listOf()
            map.value = Result.success(dtos.toMutableList())
        } else {
            map.value = Result.failure(result.exceptionOrNull() ?: HttpException(-1))
        }
        map
    } //日志列表

    val logs: LiveData<Result<List<DoorAuthDTO>>>
        get() = _logs

    val pageAnchor: Long?
        get() = _pageAnchor.value

    /**
     * True while the last successful response gave a next-page anchor. A failed request leaves the
     * previous anchor in place.
     */
    val isLoadMore: Boolean
        get() = _nextPageAnchor.value != null

    val nextPageAnchor: Long?
        get() = _nextPageAnchor.value

    /**
     * Must run on the main thread. userId and _pageAnchor are set before _command fires, so the
     * request uses the cached uid and pageAnchor already reads the page being loaded.
     */
    fun setCommand(command: ListDoorAuthCommand) {
        // 修正查询用户
        command.userId = UserInfoCache.getUid()
        _pageAnchor.value = command.pageAnchor
        _command.value = command
    }
}
