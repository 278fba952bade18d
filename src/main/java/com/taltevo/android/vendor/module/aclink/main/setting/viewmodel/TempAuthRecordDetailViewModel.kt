/*
 * Shows one temporary door authorization that arrives as JSON, and lets the user cancel it.
 * setData saves the raw JSON under "data" and parses it into _data. Every display field is a map
 * over _data, so all of them update together on each setData. Nothing here reads the saved entry
 * back, so the fields stay empty until setData runs. cancel deletes the authorization whose id is
 * current at that moment; result exposes the raw outcome, and response emits true only on success.
 */
package com.taltevo.android.vendor.module.aclink.main.setting.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.taltevo.aclink.rest.aclink.AclinkDeleteByIdCommand
import com.taltevo.aclink.rest.aclink.DoorAuthDTO
import com.taltevo.android.vendor.module.aclink.main.setting.DataRepository
import com.taltevo.android.volley.vendor.tools.GsonHelper
import com.taltevo.rest.RestResponseBase

class TempAuthRecordDetailViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    private val _data = MutableLiveData<DoorAuthDTO>()

    fun setData(data: String) {
        savedStateHandle["data"] = data
        _data.value = GsonHelper.fromJson(data, DoorAuthDTO::class.java)
    }

    private val _authStatus = _data.map(DoorAuthDTO::getAuthStatus)
    val authStatus: LiveData<Byte> = _authStatus

    private val _nickname = _data.map { it.detailAuthNickname(application) }
    val nickname: LiveData<String> = _nickname

    private val _areaCode = _data.map(DoorAuthDTO::getPhoneAreaCode)
    val areaCode: LiveData<String> = _areaCode

    private val _phone = _data.map { it.detailAuthPhone(application) }
    val phone: LiveData<String> = _phone

    /**
     * Joins the area code and the phone with a space, and emits once for each source. Until both
     * have a value, the missing one prints as "null"; for example, area code A with no phone yet
     * shows "A null".
     */
    private val _areaCodeAndPhone = MediatorLiveData<String>().apply {
        addSource(areaCode, {
            value = "${_areaCode.value} ${_phone.value}"
        })
        addSource(phone, {
            value = "${_areaCode.value} ${_phone.value}"
        })
    }
    val areaCodeAndPhone: MediatorLiveData<String> = _areaCodeAndPhone


    private val _doorName = _data.map { it.detailAuthDoorName(application) }
    val doorName: LiveData<String> = _doorName

    private val _count = _data.map { it.detailAuthCount() }
    val count: LiveData<Int> = _count

    private val _startTime = _data.map { it.detailAuthStartTime() }
    val startTime: LiveData<String> = _startTime

    private val _endTime = _data.map { it.detailAuthEndTime() }
    val endTime: LiveData<String> = _endTime

    private val _desc = _data.map { it.detailAuthDesc(application) }
    val desc: LiveData<String> = _desc

    private val _notice = _data.map { it.detailAuthNotice() }
    val notice: LiveData<Boolean> = _notice

    private val _authMethod = _data.map { it.detailAuthAuthMethod(application) }
    val authMethod: LiveData<String> = _authMethod

    private val cancelTrigger = MutableLiveData<Boolean>()

    /**
     * The flag only triggers the delete, because the switchMap ignores its value.
     */
    fun cancel(forceCancel: Boolean = false) {
        cancelTrigger.value = forceCancel
    }

    /**
     * The delete runs only while result or response is observed.
     */
    private val _result = cancelTrigger.switchMap {
        AclinkDeleteByIdCommand().let { command ->
            command.id = _data.value?.id
            DataRepository.deleteDoorAuth(application, command).asLiveData()
        }
    }

    /**
     * A failure never sets a value, so errors have to be read from result.
     */
    private val _response = _result.switchMap { result ->
        MutableLiveData<Boolean>().apply {
            if (result.isSuccess) {
                value = true
            }
        }
    }

    val result: LiveData<Result<RestResponseBase>> get() {
        return _result
    }

    val response: LiveData<Boolean> get() {
        return _response
    }

}
