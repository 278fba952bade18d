/*
 * Drives a paged list of QR keys, a list-or-grid display flag and a three-minute check. For
 * paging, pullUp sets an anchor, which is null for the first page. A switchMap turns that anchor
 * into a Result, and a second switchMap derives the next anchor, which loadMore writes back into
 * _pageAnchor. The display flag is a plain MutableLiveData. refresh fires a separate trigger whose
 * Result<Long> is mapped to isOver3Minutes.
 */
package com.taltevo.android.vendor.module.aclink.main.qrcode.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import com.taltevo.aclink.rest.aclink.ListDoorAccessQRKeyNewRestResponse
import kotlin.Result

class QRCodeViewModel(application: Application) : AndroidViewModel(application) {

    /*************************************************************
    *****************************分页**********************
     *************************************************************/

    private val _pageAnchor = MutableLiveData<Long?>()
    private val _result: LiveData<Result<ListDoorAccessQRKeyNewRestResponse>> =
        _pageAnchor.switchMap(pageAnchorTransform(application))

    private val _nextPageAnchor: LiveData<Long> =
        _result.switchMap(nextPageAnchorTransform())

    /**
     * True after pullUp() with no argument, and also before any anchor has been set.
     */
    fun isFirstPage(): Boolean {
        return _pageAnchor.value == null
    }

    fun pullUp(pageAnchor: Long? = null) {
        _pageAnchor.value = pageAnchor
    }

    val result: LiveData<Result<ListDoorAccessQRKeyNewRestResponse>>
        get() = _result

    fun loadMore() {
        // If _nextPageAnchor has not delivered a value yet, this sets null, which isFirstPage then
        // treats as the first page. _nextPageAnchor only delivers while it is observed.
        _pageAnchor.value = _nextPageAnchor.value
    }

    val nextPageAnchor: LiveData<Long> get() = _nextPageAnchor

    /****************************记录展示形式（列表、网格）******************/

    private val _isGallery = MutableLiveData<Boolean>()

    val isGallery: LiveData<Boolean> get() = _isGallery

    fun setIsGallery(isGallery: Boolean) {
        _isGallery.value = isGallery
    }

    /*************************************************************
     *************************过去三分钟触发器***********************
     *************************************************************/

    private val reloadTrigger = MutableLiveData<Boolean>()
    /**
     * This step uses switchMap, but the next step is a plain map. So each Result<Long> maps
     * straight to one Boolean, with no further source.
     */
    private val _resp: LiveData<Result<Long>> =
        reloadTrigger.switchMap(respTransform())
    private val _isOver3Minutes: LiveData<Boolean> =
        _resp.map(isOver3MinutesTransform())

    /**
     * Set on the main thread. Each call sets the trigger again, so the three-minute check is
     * redone once _isOver3Minutes is observed.
     */
    fun refresh(forceRefresh: Boolean = false) {
        reloadTrigger.value = forceRefresh
    }

    val isOver3Minutes: LiveData<Boolean> get() = _isOver3Minutes
}
