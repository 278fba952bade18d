/*
 * Holds the state of the password-detail screen through three independent inputs. setAuthId
 * fetches user key info, which is unwrapped into _userKeyInfo and mapped into an audit pair.
 * setDoorAuthDTO feeds display fields taken directly from the DTO, and refresh fires a YunDing
 * update-code request whose result and unwrapped response are exposed. position comes from saved
 * state.
 */
package com.taltevo.android.vendor.module.aclink.main.password.viewmodel

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.taltevo.aclink.rest.aclink.DoorAuthDTO
import com.taltevo.aclink.rest.aclink.GetUserKeyInfoResponse
import com.taltevo.aclink.rest.aclink.GetUserKeyInfoRestResponse
import com.taltevo.aclink.rest.aclink.yunding.YunDingUpdateCodeCommand
import com.taltevo.aclink.rest.aclink.yunding.YunDingUpdateCodeResponse
import com.taltevo.aclink.rest.aclink.yunding.YundingUpdateCodeRestResponse
import com.taltevo.android.vendor.module.aclink.main.key.model.AclinkModel
import com.taltevo.android.vendor.module.aclink.main.password.repository.PasswordDataRepository
import timber.log.Timber

class PasswordDetailViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    /**
     * Read once at construction; a missing "position" entry gives 0.
     */
    val position = savedStateHandle.get<Int>("position") ?: 0

    init {
        Timber.i(position.toString())
    }

    private val _authId = MutableLiveData<Long?>()
    val authId = _authId

    /**
     * Each new authId replaces the previous request, so only the latest id's result is observed.
     */
    private val _resource: LiveData<Result<GetUserKeyInfoRestResponse>> = authId.switchMap { AclinkModel.getUserKeyInfo(application, it) }
    /**
     * A failed result or missing body emits null rather than nothing.
     */
    private val _userKeyInfo: LiveData<GetUserKeyInfoResponse?> = _resource.switchMap {
        liveData {
            emit(it.getOrNull()?.response)
        }
    }

    private val _doorAuthDTO = MutableLiveData<DoorAuthDTO>()
    private val _doorName = _doorAuthDTO.map { it.doorName ?: "" }
    val doorName = _doorName
    private val _ownerName = _doorAuthDTO.map { it.ownerName ?: "" }
    val ownerName = _ownerName
    private val _isTempAuth = _doorAuthDTO.map { it.isTempAuth }
    val isTempAuth = _isTempAuth
    /**
     * Only the first ret entry is used, and a null or empty ret gives "". oldCode follows the same
     * rule.
     */
    private val _newCode: LiveData<String> = _doorAuthDTO.map { it.ret?.takeIf { it.isNotEmpty() }?.get(0)?.newCode ?: "" }
    val newCode = _newCode
    private val _oldCode: LiveData<String> = _doorAuthDTO.map { it.ret?.takeIf { it.isNotEmpty() }?.get(0)?.oldCode ?: "" }
    val oldCode = _oldCode
    /**
     * first is true when auditState converts to 1, and second when isAuditFail is 1. A null info
     * gives (false, false).
     */
    private val _isAuditSuccess: LiveData<Pair<Boolean, Boolean>?> = _userKeyInfo.map { Pair(it?.auditState?.toInt() == 1, it?.isAuditFail == 1) }
    val isAuditSuccess = _isAuditSuccess

    private val yunDingUpdateTrigger = MutableLiveData<Pair<Boolean, Long>>()
    /**
     * The command's authId is read from the trigger's current value, which is the pair just set by
     * refresh. It falls back to 0L if that value is null.
     */
    private val _result: LiveData<Result<YundingUpdateCodeRestResponse>> = yunDingUpdateTrigger.switchMap((object : Function<Pair<Boolean, Long>, LiveData<Result<YundingUpdateCodeRestResponse>>> {
        override fun apply(o: Pair<Boolean, Long>): LiveData<Result<YundingUpdateCodeRestResponse>> {
            val cmd = YunDingUpdateCodeCommand().apply { authId = yunDingUpdateTrigger.value?.second ?: 0L }
            return PasswordDataRepository.yunDingUpdateCode(application, cmd).asLiveData()
        }
    })::apply)

    fun getResult() = _result

    private val _updateResult: LiveData<YunDingUpdateCodeResponse?> = _result.switchMap {
        liveData { emit(it.getOrNull()?.response) }
    }

    fun setAuthId(authId: Long) {
        _authId.value = authId
    }

    fun setDoorAuthDTO(doorAuthDTO: DoorAuthDTO) {
        _doorAuthDTO.value = doorAuthDTO
    }

    fun getResource() = _resource

    fun getUserKeyInfo() = _userKeyInfo

    /**
     * Synchronous read of the cached value, which stays null until the chain has emitted while
     * observed.
     */
    fun getUserKeyInfo_2() = _userKeyInfo.value

    fun getUpdateResult() = _updateResult

    /**
     * Each call issues a new update request, even for the same authId.
     */
    fun refresh(forceRefresh: Boolean = false, authId: Long) {
        yunDingUpdateTrigger.value = Pair(forceRefresh, authId)
    }
}
