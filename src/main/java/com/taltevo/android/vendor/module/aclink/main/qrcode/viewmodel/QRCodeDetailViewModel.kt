/*
 * Holds the state of the screen for one door-access QR key. A DTO passed to setDoorAccessQRKeyDTO
 * feeds a set of map-derived values: the name, the union flags and the QR content. Separately,
 * refresh(Boolean) fires reloadTrigger, which drives two fetch chains. The LiveData returned by
 * refresh() picks one of three key sources on each trigger, based on the door type of the DTO held
 * at that moment. So the DTO should be set before the trigger fires. The intro text is read once
 * from the "aclink" MMKV store when the view model is built.
 */
package com.taltevo.android.vendor.module.aclink.main.qrcode.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import androidx.lifecycle.SavedStateHandle
import com.taltevo.aclink.rest.aclink.DoorAccessQRKeyDTO
import com.taltevo.aclink.rest.aclink.DoorAccessType
import com.taltevo.aclink.rest.aclink.GetUserKeyInfoRestResponse
import com.taltevo.aclink.rest.aclink.ListDoorAccessQRKeyNewRestResponse
import com.tencent.mmkv.MMKV
import kotlin.Pair
import kotlin.Result
import timber.log.Timber

class QRCodeDetailViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    AndroidViewModel(application) {

    companion object {
        /**
         * 60000L milliseconds is 60 seconds.
         */
        const val QR_REFRESH_INTERVAL = 60000L // 二维码刷新频率
    }

    /**
     * Falls back to an empty string when no "data" entry was saved.
     */
    val data: String = savedStateHandle.get<String>("data") ?: ""

    private val kv = MMKV.mmkvWithID("aclink")

    private val _doorAccessQRKeyDTO = MutableLiveData<DoorAccessQRKeyDTO>()

    /*************************************************************
    *************************二维码刷新触发器***********************
     *************************************************************/

    private val reloadTrigger = MutableLiveData<Boolean>()
    /**
     * Both fetch chains listen to the same trigger. A chain reacts only while the selector in
     * liveData has picked one of its downstream sources and that output is observed.
     */
    private val dataSourceLiveData: LiveData<Result<GetUserKeyInfoRestResponse>> =
        reloadTrigger.switchMap(dataSourceTransform(application, this@QRCodeDetailViewModel))
    private val unionDataSourceLiveData: LiveData<Result<ListDoorAccessQRKeyNewRestResponse>> =
        reloadTrigger.switchMap(unionDataSourceTransform(application))

    /**
     * A call written as refresh() with no argument resolves to the no-argument overload below.
     * Kotlin prefers the candidate that needs no default values, so that call never fires the
     * trigger.
     */
    fun refresh(forceRefresh: Boolean = false) {
        reloadTrigger.value = forceRefresh
    }

    fun setDoorAccessQRKeyDTO(doorAccessQRKeyDTO: DoorAccessQRKeyDTO) {
        _doorAccessQRKeyDTO.value = doorAccessQRKeyDTO
    }

    /*************************************************************
    *************************二维码内容************************
     *************************************************************/

    private val mixKeyUnionInfo: LiveData<DoorAccessQRKeyDTO> =
        unionDataSourceLiveData.switchMap(mixKeyUnionTransform())
    private val weiGenUnionInfo: LiveData<DoorAccessQRKeyDTO> =
        unionDataSourceLiveData.switchMap(weiGenUnionTransform())
    private val userKeyInfo: LiveData<DoorAccessQRKeyDTO> =
        dataSourceLiveData.switchMap(userKeyInfoTransform(application, this@QRCodeDetailViewModel))

    // Picks the key source by the door type of the current key
    private val liveData: LiveData<DoorAccessQRKeyDTO> =
        reloadTrigger.switchMap {
            // Logs the string "null" when no DTO has been set yet.
            Timber.i(_doorAccessQRKeyDTO.value?.doorType.toString())
            // The DTO is read only when the trigger fires. Changing the DTO later does not change
            // the chosen source until the next refresh(Boolean).
            val doorType = _doorAccessQRKeyDTO.value?.doorType
            // For example, a doorType equal to ZLACLINK_UNION.code selects mixKeyUnionInfo. A null
            // doorType, or any code other than the two union codes, falls through to userKeyInfo.
            if (doorType != null && doorType == DoorAccessType.ZLACLINK_UNION.code) {
                mixKeyUnionInfo
            } else if (doorType != null && doorType == DoorAccessType.WEIGEN_UNION.code) {
                weiGenUnionInfo
            } else {
                userKeyInfo
            }
        }

    /**
     * Only returns the selector LiveData. Loading starts when refresh(Boolean) sets the trigger
     * and this LiveData is observed.
     */
    fun refresh(): LiveData<DoorAccessQRKeyDTO> {
        return liveData
    }

    /*************************************************************
    *********************************二维码说明********************
     *************************************************************/

    private val _qrIntro = MutableLiveData<String>().apply {
        // Uses "" when the key is missing. If kv is null, the initial value stays null.
        value = kv?.decodeString("qrIntro", "")
    }
    /**
     * These map outputs recompute each time setDoorAccessQRKeyDTO sets a DTO, whether or not
     * reloadTrigger has fired.
     */
    private val _name: LiveData<String> =
        _doorAccessQRKeyDTO.map(nameTransform())
    private val _isUnion: LiveData<Boolean> =
        _doorAccessQRKeyDTO.map(isUnionTransform())
    private val _isNotUnion: LiveData<Boolean> =
        _doorAccessQRKeyDTO.map(isNotUnionTransform())
    private val _isTempAuth: LiveData<Boolean> =
        _doorAccessQRKeyDTO.map(isTempAuthTransform())
    private val _isWeiGenUnion: LiveData<Boolean> =
        _doorAccessQRKeyDTO.map(isWeiGenUnionTransform())
    private val _isZuoLinUnion: LiveData<Boolean> =
        _doorAccessQRKeyDTO.map(isZuoLinUnionTransform())
    private val _qrCode: LiveData<Pair<Boolean, String>> =
        _doorAccessQRKeyDTO.map(qrCodeTransform())
    private val _qrKey: LiveData<Pair<Boolean, String>> =
        _doorAccessQRKeyDTO.map(qrKeyTransform())

    /**
     * Renames the Java getter to getQRIntro instead of the default getQrIntro.
     */
    @get:JvmName("getQRIntro")
    val qrIntro: LiveData<String> get() = _qrIntro
    val name: LiveData<String> get() = _name
    val isUnion: LiveData<Boolean> get() = _isUnion
    val isNotUnion: LiveData<Boolean> get() = _isNotUnion
    val isTempAuth: LiveData<Boolean> get() = _isTempAuth
    val isWeiGenUnion: LiveData<Boolean> get() = _isWeiGenUnion
    val isZuoLinUnion: LiveData<Boolean> get() = _isZuoLinUnion
    val qrCode: LiveData<Pair<Boolean, String>> get() = _qrCode
    val qrKey: LiveData<Pair<Boolean, String>> get() = _qrKey

}
