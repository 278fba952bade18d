package com.taltevo.android.vendor.module.aclink.main.qrcode.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.taltevo.aclink.rest.aclink.DoorAccessQRKeyDTO
import com.taltevo.aclink.rest.aclink.DoorAccessType
import com.taltevo.aclink.rest.aclink.GetUserKeyInfoRestResponse
import com.taltevo.aclink.rest.aclink.ListDoorAccessQRKeyNewRestResponse
import com.taltevo.android.vendor.module.aclink.main.key.KeyRepository
import com.taltevo.android.vendor.module.aclink.util.aclinkFlow
import com.taltevo.android.vendor.module.aclink.util.aclinkLiveData
import com.taltevo.android.volley.vendor.tools.GsonHelper
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first

private const val QR_KEY_TIME = "qrKeyTime"
private const val THREE_MINUTES = 3 * 60_000L

/** The signed-in user's QR door keys, one page; the time of each load is kept in the "aclink" store. */
fun pageAnchorTransform(application: Application): (Long?) -> LiveData<Result<ListDoorAccessQRKeyNewRestResponse>> = { pageAnchor ->
    liveData {
        val result = aclinkFlow<ListDoorAccessQRKeyNewRestResponse>(application, "/evh/dooraccess/listDoorAccessQRKeyNew", mapOf("pageAnchor" to pageAnchor)).first()
        if (result.isSuccess) MMKV.mmkvWithID("aclink").encode(QR_KEY_TIME, System.currentTimeMillis())
        emit(result)
    }
}

fun nextPageAnchorTransform(): (Result<ListDoorAccessQRKeyNewRestResponse>) -> LiveData<Long> = {
    MutableLiveData(it.getOrNull()?.response?.nextPageAnchor)
}

/** When the QR keys were last loaded; a failure when they never were. */
fun respTransform(): (Boolean) -> LiveData<Result<Long>> = {
    MutableLiveData(runCatching {
        MMKV.mmkvWithID("aclink").decodeLong(QR_KEY_TIME, 0L).takeIf { it > 0 } ?: error("QR keys not loaded")
    })
}

/** True when the keys were loaded more than three minutes ago, or never. */
fun isOver3MinutesTransform(): (Result<Long>) -> Boolean = { result ->
    result.getOrNull()?.let { System.currentTimeMillis() - it > THREE_MINUTES } ?: true
}

/** The key info of the QR key that the detail screen was opened with. */
fun dataSourceTransform(application: Application, viewModel: QRCodeDetailViewModel): (Boolean) -> LiveData<Result<GetUserKeyInfoRestResponse>> = {
    KeyRepository.getUserKeyInfo(application, GsonHelper.fromJson(viewModel.data, DoorAccessQRKeyDTO::class.java)?.authId)
}

/** The QR keys, among which the union doors' shared keys are. */
fun unionDataSourceTransform(application: Application): (Boolean) -> LiveData<Result<ListDoorAccessQRKeyNewRestResponse>> = {
    aclinkLiveData<ListDoorAccessQRKeyNewRestResponse>(application, "/evh/dooraccess/listDoorAccessQRKeyNew", null)
}

private fun unionKey(type: DoorAccessType): (Result<ListDoorAccessQRKeyNewRestResponse>) -> LiveData<DoorAccessQRKeyDTO> = { result ->
    MutableLiveData(result.getOrNull()?.response?.keys?.find { it.doorType == type.code })
}

fun mixKeyUnionTransform() = unionKey(DoorAccessType.ZLACLINK_UNION)

fun weiGenUnionTransform() = unionKey(DoorAccessType.WEIGEN_UNION)

/** The QR key in the key info, with its fresh code. */
fun userKeyInfoTransform(application: Application, viewModel: QRCodeDetailViewModel): (Result<GetUserKeyInfoRestResponse>) -> LiveData<DoorAccessQRKeyDTO> = {
    MutableLiveData(it.getOrNull()?.response?.qrInfo)
}

fun nameTransform(): (DoorAccessQRKeyDTO) -> String = { it.doorName ?: "" }

private fun DoorAccessQRKeyDTO.union() = doorType == DoorAccessType.ZLACLINK_UNION.code || doorType == DoorAccessType.WEIGEN_UNION.code

fun isUnionTransform(): (DoorAccessQRKeyDTO) -> Boolean = { it.union() }

fun isNotUnionTransform(): (DoorAccessQRKeyDTO) -> Boolean = { !it.union() }

/** authType 1 is a temporary authorization. */
fun isTempAuthTransform(): (DoorAccessQRKeyDTO) -> Boolean = { it.authType?.toInt() == 1 }

fun isWeiGenUnionTransform(): (DoorAccessQRKeyDTO) -> Boolean = { it.doorType == DoorAccessType.WEIGEN_UNION.code }

fun isZuoLinUnionTransform(): (DoorAccessQRKeyDTO) -> Boolean = { it.doorType == DoorAccessType.ZLACLINK_UNION.code }

/** Whether there is a code to draw, and the code. */
fun qrCodeTransform(): (DoorAccessQRKeyDTO) -> Pair<Boolean, String> = { Pair(!it.qrCodeKey.isNullOrEmpty(), it.qrCodeKey ?: "") }

/** Whether there is a key text to show, and the text. */
fun qrKeyTransform(): (DoorAccessQRKeyDTO) -> Pair<Boolean, String> = { Pair(!it.qrKey.isNullOrEmpty(), it.qrKey ?: "") }
