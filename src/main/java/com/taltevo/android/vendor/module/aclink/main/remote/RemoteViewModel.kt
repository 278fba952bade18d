/*
 * Pages through admin user keys and sends remote door-open requests, all through LiveData chains.
 * pullUp and loadMore each set a new command; _result turns that command into a request result,
 * and _data flattens the reply into one list and stores the next page anchor. loadMore depends on
 * that stored anchor, so it only moves forward after a page has arrived while data is observed.
 * remoteOpen sets an auth id, and the open result and its message are derived from it in turn.
 */
package com.taltevo.android.vendor.module.aclink.main.remote

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.bumptech.glide.load.HttpException
import com.taltevo.aclink.rest.aclink.AesUserKeyDTO
import com.taltevo.aclink.rest.aclink.ListAdminAesUserKeyCommand
import com.taltevo.aclink.rest.aclink.ListAdminAesUserKeyRestResponse
import com.taltevo.rest.StringRestResponse

class RemoteViewModel(
    application: Application
): AndroidViewModel(application) {

    private val _command = MutableLiveData<ListAdminAesUserKeyCommand>()

    private val _result: LiveData<Result<ListAdminAesUserKeyRestResponse>> = _command.switchMap {
        adminAesUserKeyLocalAndNetwork(application, it)
    }

    private val _nextPageAnchor = MutableLiveData<Long>()

    private val _data: LiveData<Result<List<AesUserKeyDTO>>> = _result.switchMap { result ->
        val data = MutableLiveData<Result<List<AesUserKeyDTO>>>(Result.success(ArrayList()))
        if (result.isSuccess) {
            data.value = Result.success(
                ((result.getOrNull()?.response?.aesUserKeys ?: emptyList()) + (result.getOrNull()?.response?.topKeys ?: emptyList())).toMutableList()
            )
            // This runs only while data has an observer. A reply without an anchor stores null,
            // which turns isLoadMore false.
            _nextPageAnchor.value = result.getOrNull()?.response?.nextPageAnchor
        } else {
            // When a failure has no exception, HttpException(-1) is used. The stored anchor is
            // left as it was.
            data.value = Result.failure(result.exceptionOrNull() ?: HttpException(-1))
        }
        return@switchMap data
    }

    /**
     * A null anchor asks for the first page, which isFirstPage reports. An empty keyword leaves
     * the command's keyword unset.
     */
    fun pullUp(pageAnchor: Long? = null, keyword: String = "") {
        _command.value = ListAdminAesUserKeyCommand().apply {
            this.pageAnchor = pageAnchor
            if (keyword.isNotEmpty())
                this.keyword = keyword
        }
    }

    val isFirstPage: Boolean get() {
        return _command.value?.pageAnchor == null
    }

    val data: LiveData<Result<List<AesUserKeyDTO>>> get() {
        return _data
    }

    val nextPageAnchor: Long? get() {
        return _nextPageAnchor.value
    }

    val isLoadMore: Boolean get() {
        return _nextPageAnchor.value != null
    }

    /**
     * If no anchor was stored, this sends the same request as a first page.
     */
    fun loadMore(keyword: String = "") {
        _command.value = ListAdminAesUserKeyCommand().apply {
            this.pageAnchor = _nextPageAnchor.value
            if (keyword.isNotEmpty())
                this.keyword = keyword
        }
    }

    private val _authId = MutableLiveData<Long>()

    private val _remoteOpenResult: LiveData<Result<StringRestResponse>> = _authId.switchMap {
        doorRemoteOpenLocalAndNetwork(application, it)
    }

    /**
     * Every call emits, even with a repeated id, so the open call runs again.
     */
    fun remoteOpen(authId: Long) {
        _authId.value = authId
    }

    val remoteOpenResult: LiveData<Result<StringRestResponse>> get() {
        return _remoteOpenResult
    }

    /**
     * The message is computed only while remoteOpenMsg is observed.
     */
    private val _remoteOpenMsg: LiveData<String> = _remoteOpenResult.switchMap {
        doorRemoteOpenMsg(application, it)
    }

    val remoteOpenMsg: LiveData<String> get() {
        return _remoteOpenMsg
    }

}
