/*
 * Binds an uploaded face photo to a user found by phone and exposes the outcome. bindUser puts a
 * command into _cmd, the switchMap hands it to UserRepository, and _response reduces that Result
 * to a flag byte for success or failure. Nothing is sent until getResult or getResponse is
 * observed, because switchMap only pulls from its source while active.
 */
package com.taltevo.android.vendor.module.aclink.admin.face

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.taltevo.aclink.rest.aclink.AclinkValueOwnerType
import com.taltevo.aclink.rest.aclink.FindUserByPhoneResponse
import com.taltevo.aclink.rest.aclink.SetFacialRecognitionPhotoCommand
import com.taltevo.aclink.rest.aclink.SetFacialRecognitionPhotoRestResponse
import com.taltevo.aclink.rest.aclink.face.PhotoUploadMethodType
import com.taltevo.android.modual.address.standard.CommunityHelper
import com.taltevo.rest.common.TrueOrFalseFlag

class BindUserViewModel(application: Application): AndroidViewModel(application) {

    private val _cmd: MutableLiveData<SetFacialRecognitionPhotoCommand> = MutableLiveData()
    /**
     * A new command replaces the previous repository LiveData, so only the latest request's result
     * reaches observers.
     */
    private val _result:LiveData<Result<SetFacialRecognitionPhotoRestResponse>> = _cmd.switchMap{ command ->
        UserRepository.setFacialRecognitionPhoto(application, command)
    }
    private val _response = _result.switchMap {
        liveData {
            if(it.isSuccess)
                emit(TrueOrFalseFlag.TRUE.code)
            else
                emit(TrueOrFalseFlag.FALSE.code)
        }
    }


    /**
     * Must run on the main thread because it sets _cmd.value. An empty imgUri or imgUrl is left
     * unset on the command rather than sent as a blank.
     */
    fun bindUser(imgUri: String, imgUrl: String, user: FindUserByPhoneResponse) {

        val command = SetFacialRecognitionPhotoCommand().also {
            if(imgUri.isNotEmpty())
                it.imgUri = imgUri
            if(imgUrl.isNotEmpty())
                it.imgUrl = imgUrl
            it.userId = user.userId
            if(CommunityHelper.getCommunityId() != null)
                it.ownerId = CommunityHelper.getCommunityId()
            // When there is no current community or it has no type, the owner type falls back to
            // the community code.
            if(CommunityHelper.getCurrent() != null && CommunityHelper.getCurrent().type != null)
                it.ownerType = CommunityHelper.getCurrent().type
            else
                it.ownerType = AclinkValueOwnerType.COMMUNITY.code
            it.needCheck = TrueOrFalseFlag.TRUE.code
            it.uploadMethod = PhotoUploadMethodType.ADMIN.code
            // Prefers the org name, then the family name, and sends an empty string if both are
            // null.
            it.orgName = user.orgName ?: user.familyName ?: ""
        }

        _cmd.value = command
    }

    fun getResult(): LiveData<Result<SetFacialRecognitionPhotoRestResponse>> {
        return _result
    }

    fun getResponse(): LiveData<Byte> {
        return _response
    }
}
