/*
 * Lists camera labels and changes the alarm status for the monitor admin screen, scoped to an
 * enterprise or a community. The scope is read from the "aclink" MMKV store when the view model is
 * created, and label commands read it at request time. setPageAnchor starts a label request, and a
 * page that reports a next anchor feeds it back into _pageAnchor, so later pages are fetched
 * without a caller. setStatus starts an alarm-status change whose reply or error message is
 * exposed as a string.
 */
package com.taltevo.android.vendor.module.aclink.admin.monitor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.taltevo.aclink.rest.aclink.AclinkCameraLabelDTO
import com.taltevo.aclink.rest.aclink.AclinkValueOwnerType
import com.taltevo.aclink.rest.aclink.ListCameraLabelCommand
import com.taltevo.aclink.rest.aclink.monitor.MonitorListLabelsRestResponse
import com.taltevo.android.modual.address.standard.CommunityHelper
import com.taltevo.android.modual.workbench.WorkbenchHelper
import com.taltevo.android.vendor.module.aclink.admin.monitor.repository.MonitorDataRepository
import com.taltevo.rest.StringRestResponse
import com.tencent.mmkv.MMKV

class MonitorViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Defaults to the enterprise scope; init below may replace both fields.
     */
    private var ownerId: Long? = WorkbenchHelper.getOrgId()
    private var ownerType: Byte? = AclinkValueOwnerType.ENTERPRISE.code

    private val _pageAnchor = MutableLiveData<Long>()
    private val _resource: LiveData<Result<MonitorListLabelsRestResponse>> = _pageAnchor.switchMap { pageAnchor ->
        val command = ListCameraLabelCommand().also {
            it.ownerId = ownerId
            it.ownerType = ownerType
            it.pageAnchor = pageAnchor
        }
        MonitorDataRepository.listLabels(application, command).asLiveData()
    }
    /**
     * Each emission is one page of labels, not the accumulated list, and a failed request emits
     * nothing.
     */
    private val _labels: LiveData<List<AclinkCameraLabelDTO>> = _resource.switchMap { result ->
        liveData {
            if (result.isSuccess) {
                val response = result.getOrNull()?.response
                val labels = response?.dtos ?: emptyList()
                // liveData blocks run on the main thread by default, so the anchor can be set
                // directly there. Setting it restarts _resource with the next page.
                if (response?.nextPageAnchor == null) {
                    //最后一页
                } else {
                    //下一页
                   _pageAnchor.value = response.nextPageAnchor
                }
                emit(labels)
            }
        }
    }
    fun getLabels() = _labels
    fun setPageAnchor(pageAnchor: Long?) {
        _pageAnchor.value = pageAnchor
    }

    init {
        // A stored value that maps to neither type leaves the enterprise defaults in place.
        when (AclinkValueOwnerType.fromCode(MMKV.mmkvWithID("aclink")?.decodeInt("monitor_owner_type", AclinkValueOwnerType.ENTERPRISE.code.toInt())?.toByte())) {
            AclinkValueOwnerType.ENTERPRISE -> {
                ownerId = WorkbenchHelper.getOrgId()
                ownerType = AclinkValueOwnerType.ENTERPRISE.code
            }
            AclinkValueOwnerType.COMMUNITY -> {
                ownerId = CommunityHelper.getCommunityId()
                ownerType = AclinkValueOwnerType.COMMUNITY.code
            }
            else -> Unit
        }
    }

    private val _status = MutableLiveData<Byte>()
    private val _warningStatusResource: LiveData<Result<StringRestResponse>> = _status.switchMap { status ->
        MonitorDataRepository.changeAlarmStatus(application, status).asLiveData()
    }
    private val _waringStatus = _warningStatusResource.switchMap { result ->
        liveData {
            if (result.isSuccess) {
                // Success emits the server message and failure emits the exception message. A null
                // value in either case emits nothing.
                result.getOrNull()?.response?.let { emit(it)}
            } else {
                result.exceptionOrNull()?.message?.let { emit(it) }
            }
        }
    }
    fun getWaringStatus() = _waringStatus
    fun setStatus(status: Byte?) {
        _status.value = status
    }
}
