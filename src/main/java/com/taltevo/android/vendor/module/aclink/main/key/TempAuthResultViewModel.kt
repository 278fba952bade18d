/*
 * Fetches the temporary authorization result for an auth id. setAuthId feeds
 * KeyRepository.getTempAuthResult, and each new id replaces the earlier request stream. response
 * exposes the string body, or null when the call failed or returned no body.
 */
package com.taltevo.android.vendor.module.aclink.main.key

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.taltevo.rest.StringRestResponse

class TempAuthResultViewModel(application: Application) : AndroidViewModel(application) {

    //授权Id
    private val _authId = MutableLiveData<Long>()

    private val _restResponse = _authId.switchMap { KeyRepository.getTempAuthResult(application, it) }
    val restResult: LiveData<Result<StringRestResponse>> = _restResponse

    private val _response = _restResponse.switchMap { MutableLiveData(it.getOrNull()?.response) }
    val response: LiveData<String?> = _response

    fun setAuthId(authId: Long) {
        _authId.value = authId
    }

}
