package com.taltevo.android.vendor.module.aclink.main.face.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.taltevo.aclink.rest.aclink.AclinkDeleteByIdCommand
import com.taltevo.aclink.rest.aclink.ByteRestResponse
import com.taltevo.android.vendor.module.aclink.util.aclinkLiveData
import com.taltevo.rest.common.TrueOrFalseFlag

/** Deletes the signed-in user's face photo of the given id. */
fun deleteSourceSwitchMap(application: Application): (Long?) -> LiveData<Result<ByteRestResponse>> = { photoId ->
    aclinkLiveData(application, "/evh/dooraccess/deletePhotoById", AclinkDeleteByIdCommand().also { it.id = photoId })
}

/** The server's TRUE/FALSE answer, or FALSE when the call failed. */
fun deleteResultSwitchMap(): (Result<ByteRestResponse>) -> LiveData<Byte> = { result ->
    MutableLiveData(result.getOrNull()?.response ?: TrueOrFalseFlag.FALSE.code)
}
