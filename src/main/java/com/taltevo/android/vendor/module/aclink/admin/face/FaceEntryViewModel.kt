/*
 * Drives the face-entry admin screen through three request chains, each started by writing a
 * MutableLiveData. getConfig loads the photo audit setting, watch looks up a user by phone, and
 * refresh clears that user's photo info. Each chain runs through a switchMap into UserRepository,
 * then a second switchMap narrows the Result to what the screen shows. The clear chain depends on
 * the lookup chain because it reads the user last emitted by _user.
 */
package com.taltevo.android.vendor.module.aclink.admin.face

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.taltevo.aclink.rest.aclink.AclinkValueOwnerType
import com.taltevo.aclink.rest.aclink.EmptyPhotoInfoByUserIdCommand
import com.taltevo.aclink.rest.aclink.FindUserByPhoneCommand
import com.taltevo.aclink.rest.aclink.FindUserByPhoneRestResponse
import com.taltevo.aclink.rest.aclink.GetPhotoAuditConfigCommand
import com.taltevo.aclink.rest.aclink.GetPhotoAuditConfigRestResponse
import com.taltevo.android.modual.address.standard.CommunityHelper
import com.taltevo.rest.StringRestResponse

class FaceEntryViewModel(application: Application): AndroidViewModel(application) {

    private val _getConfig: MutableLiveData<Boolean> = MutableLiveData()
    private val _config: LiveData<Result<GetPhotoAuditConfigRestResponse>> = _getConfig.switchMap { forceRefresh ->
        UserRepository.getPhotoAuditConfig(application, GetPhotoAuditConfigCommand().also {
            it.ownerId = CommunityHelper.getCommunityId()
            it.ownerType = AclinkValueOwnerType.COMMUNITY.code
        }, forceRefresh)
    }
    private val _switch = _config.switchMap {
        liveData {
            if(it.isSuccess) {
                // The switch is on only when the response flag equals 1. A null response, any
                // other flag or a failed request gives false.
                emit(it.getOrNull()?.getFlag() == 1.toByte())
            } else {
                emit(false)
            }
        }
    }

    fun getSwitch() = _switch
    fun getConfig(forceRefresh: Boolean = false) {
        _getConfig.value = forceRefresh
    }

    private val _phone: MutableLiveData<String> = MutableLiveData()
    private val _findUserResult: LiveData<Result<FindUserByPhoneRestResponse>> = _phone.switchMap { phone->
        UserRepository.findUserByPhoneNumber(application, FindUserByPhoneCommand().also {
            it.phone = phone
            it.ownerId = CommunityHelper.getCommunityId()
            it.ownerType = AclinkValueOwnerType.COMMUNITY.code
        })
    }
    /**
     * A failed lookup emits nothing, so _user keeps the previously found user.
     */
    private val _user = _findUserResult.switchMap { result ->
        liveData {
            if(result.isSuccess)
               emit(result.getOrNull()?.getResponse())
        }
    }
    fun watch(phone: String) {
        _phone.value = phone
    }
    fun getFindUserResult() = _findUserResult
    fun getUser() = _user


    private val reloadTrigger = MutableLiveData<Boolean>()
    /**
     * The Boolean passed to refresh only triggers the request and is not used when building the
     * command.
     */
    private val _result: LiveData<Result<StringRestResponse>> = reloadTrigger.switchMap {
        UserRepository.emptyPhotoInfo(application, EmptyPhotoInfoByUserIdCommand().also {
            // Reads _user at refresh time, so watch must already have found a user while _user had
            // an active observer. Otherwise userId is stale or null.
            it.userId = _user.value?.userId
            it.ownerId = CommunityHelper.getCommunityId()
            it.ownerType = AclinkValueOwnerType.COMMUNITY.code
        })
    }
    fun refresh(forceRefresh: Boolean = false) {
        reloadTrigger.value = forceRefresh
    }
    private val _response = _result.switchMap {
        liveData {
            if(it.isSuccess)
                // A successful reply with a null body emits nothing, so uploadIntro does not
                // update.
                it.getOrNull()?.response?.let { content->
                    emit(content)
                }
            else {
                emit("解绑失败")
            }
        }
    }

    fun getResult() = _result
    val uploadIntro = _response.map { response ->
        // Falls back to the default intro text when the server returns nothing
        if(response.isEmpty()) "8注册人脸照片，系统自动匹配相似度超过80%的有效照片保存，启动人脸识别功能" else response
    }
}
