/*
 * Searches live camera videos by filter and checks the current user's monitor privilege.
 * setParameters fills one shared ListCurrentVideoCommand and re-posts it, so keyword, result and
 * videos all update from the same emission. setPrivilege does the same with a shared privilege
 * command, and monitorPrivilege reduces the reply to a pair of the privilege flag and a message.
 * Nothing is requested until these LiveData are observed.
 */
package com.taltevo.android.vendor.module.aclink.admin.monitor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.taltevo.aclink.rest.aclink.AclinkCameraVideoDTO
import com.taltevo.aclink.rest.aclink.CheckAclinkPrivilegeCommand
import com.taltevo.aclink.rest.aclink.CheckMonitorPrivilegeRestResponse
import com.taltevo.aclink.rest.aclink.ListCurrentVideoCommand
import com.taltevo.aclink.rest.aclink.ListCurrentVideoRestResponse
import com.taltevo.android.vendor.module.aclink.admin.monitor.repository.MonitorDataRepository

class RealTimeViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Reused for every search. Posting the same instance still notifies observers, because
     * setValue dispatches on each call.
     */
    private val cmd = ListCurrentVideoCommand()
    private val _cmd: MutableLiveData<ListCurrentVideoCommand> = MutableLiveData()
    private val _keyword = _cmd.map {
        it.keyWord
    }
    val keyword: LiveData<String> = _keyword
    private val _result: LiveData<Result<ListCurrentVideoRestResponse>> = _cmd.switchMap { command ->
        MonitorDataRepository.listCurrentVideo(
            getApplication(),
            command.keyWord,
            command.cameraId,
            command.status,
            command.labelId
        ).asLiveData()
    }
    val result get() = _result

    private val _videos = _result.switchMap { result ->
        liveData {
            if (result.isSuccess) {
                // A failed request also yields an empty list, so videos cannot tell failure from
                // no matches; check result for the error.
                emit(result.getOrNull()?.response?.dtos ?: emptyList())
            }else {
                emit(emptyList())
            }
        }
    }
    val videos: LiveData<List<AclinkCameraVideoDTO>> = _videos

    fun setParameters(keyword: String?, cameraId: Long?, status: Byte?, labelId: Long?) {
        cmd.keyWord = keyword
        cmd.cameraId = cameraId
        cmd.status = status
        cmd.labelId = labelId
        _cmd.value = cmd
    }

    private val _checkCommand = MutableLiveData<CheckAclinkPrivilegeCommand>()
    private val checkCommand = CheckAclinkPrivilegeCommand()
    private val _privilegeResult: LiveData<Result<CheckMonitorPrivilegeRestResponse>> = _checkCommand.switchMap { command ->
       MonitorDataRepository.checkMonitorPrivilege(
            getApplication(),
            command.appId,
            command.privilegeType
        )
    }
    private val _monitorPrivilege = _privilegeResult.switchMap { result ->
        liveData {
            if(result.isSuccess) {
                result.getOrNull()?.let {
                    // Takes getErrorDescription, then errorDescriptionEN, then an empty string.
                    emit(it.getResponse().privilege to ((it.getErrorDescription() ?: it.errorDescriptionEN) ?: ""))
                }
            }else {
                // A failed call reports no privilege together with the exception message.
                emit(false to (result.exceptionOrNull()?.message ?: ""))
            }
        }
    }

    fun setPrivilege(appId: Long, privilegeType: String) {
        checkCommand.appId = appId
        checkCommand.privilegeType = privilegeType
        _checkCommand.value = checkCommand
    }
    val privilegeResult get() = _privilegeResult
    val monitorPrivilege get() = _monitorPrivilege

}
