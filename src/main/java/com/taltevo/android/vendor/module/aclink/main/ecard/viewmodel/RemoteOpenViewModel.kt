/*
 * Sends a remote door-open request for a given authId and exposes its outcome. remoteOpen wraps
 * the id in an Event, the first switchMap turns it into an AclinkRemoteOpenRequest, and the second
 * wraps each Result in a new Event for observers. Nothing is requested until the LiveData from
 * getRemoteOpenResult is observed.
 */
package com.taltevo.android.vendor.module.aclink.main.ecard.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.taltevo.aclink.rest.aclink.RemoteOpenRequestCommand
import com.taltevo.android.vendor.module.aclink.main.key.rest.AclinkRemoteOpenRequest
import com.taltevo.android.vendor.module.aclink.util.event.Event
import com.taltevo.rest.StringRestResponse

class RemoteOpenViewModel(application: Application): AndroidViewModel(application) {
    private val _authId: MutableLiveData<Event<Long>> = MutableLiveData()
    private val _result: LiveData<Result<StringRestResponse>?>
    private val _remoteOpenResult: LiveData<Event<Result<StringRestResponse>>>

    /**
     * _result is built first because _remoteOpenResult derives from it. A null from
     * getContenIfNotHandled leaves _result without a source, so no request is sent.
     */
    init {
        _result = _authId.switchMap {
            val authId = it.getContenIfNotHandled()
            if(authId == null){
                return@switchMap null
            }
            val command = RemoteOpenRequestCommand()
            command.authId = authId
            AclinkRemoteOpenRequest(application, command).asLiveData()
        }
        // A null Result yields an empty LiveData, so observers see nothing instead of an Event.
        _remoteOpenResult = _result.switchMap {
            val ret = MutableLiveData<Event<Result<StringRestResponse>>>()
            if(it == null){
                return@switchMap ret
            }
            ret.value = Event(it)
            ret
        }
    }

    fun remoteOpen(authId:Long){
        _authId.value = Event(authId)
    }

    fun getRemoteOpenResult():LiveData<Event<Result<StringRestResponse>>>{
        return _remoteOpenResult
    }
}
