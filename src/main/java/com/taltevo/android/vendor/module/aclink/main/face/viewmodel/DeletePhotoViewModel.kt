/*
 * Turns a photo id passed to deletePhoto into a delete result. The id LiveData feeds a switchMap
 * whose function is built from the application and yields a Result source. A second switchMap
 * turns that source into the byte exposed by getDeleteResult.
 */
package com.taltevo.android.vendor.module.aclink.main.face.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.taltevo.aclink.rest.aclink.ByteRestResponse

class DeletePhotoViewModel(application: Application) : AndroidViewModel(application) {


    private val _photoId = MutableLiveData<Long?>()

    private val _deleteSource: LiveData<Result<ByteRestResponse>> = _photoId.switchMap(deleteSourceSwitchMap(application))
    private val _deleteResult: LiveData<Byte> = _deleteSource.switchMap(deleteResultSwitchMap())

    /**
     * Each call sets the value and re-runs the chain for active observers, even when the value is
     * null or the same id again.
     */
    fun deletePhoto(photoId: Long?) {
        _photoId.value = photoId
    }

    fun getDeleteResult(): LiveData<Byte> = _deleteResult

}
