/*
 * Holds one door key for a detail screen: setUserKeyDTO puts the chosen UserKeyDTO into _data, and
 * every other key value here is derived from it by map or switchMap. The key's authId drives a
 * GetUserKeyInfoRequest. Its Result splits into success, fail and key, and key in turn feeds the
 * feature flags, the door list, the QR data and the ExtraKeyAuthInfoModel. These are lazy
 * transformations, so the request runs only while something observes result or a LiveData built on
 * it.
 */
package com.taltevo.android.vendor.module.aclink.main.ecard.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.taltevo.aclink.rest.aclink.AclinkFormTitlesDTO
import com.taltevo.aclink.rest.aclink.AclinkKeyExtraActionsDTO
import com.taltevo.aclink.rest.aclink.DoorAccessQRKeyDTO
import com.taltevo.aclink.rest.aclink.GetUserKeyInfoCommand
import com.taltevo.aclink.rest.aclink.GetUserKeyInfoResponse
import com.taltevo.aclink.rest.aclink.GetUserKeyInfoRestResponse
import com.taltevo.aclink.rest.aclink.KeyAccessInfoLiteDTO
import com.taltevo.aclink.rest.aclink.key.UserKeyDTO
import com.taltevo.android.vendor.module.aclink.R
import com.taltevo.android.vendor.module.aclink.main.key.model.ExtraKeyAuthInfoModel
import com.taltevo.android.vendor.module.aclink.main.key.rest.GetUserKeyInfoRequest

class KeyViewModel(application: Application) : AndroidViewModel(application) {
    private val _data: MutableLiveData<UserKeyDTO> = MutableLiveData()
    fun setUserKeyDTO(userKeyDTO: UserKeyDTO) {
        _data.value = userKeyDTO
    }

    val data: LiveData<UserKeyDTO>
        get() = _data
    /**
     * True only when authRuleAllowDoorAccess is non-null and non-empty; a null DTO or an empty
     * value gives false.
     */
    val doorGroup: LiveData<Boolean?> = _data.map { input ->
        if (input?.authRuleAllowDoorAccess != null && input.authRuleAllowDoorAccess.isNotEmpty()) {
            return@map true
        } else {
            return@map false
        }
    }
    val doorName: LiveData<String?> = _data.map { input -> input?.doorName }
    val ownerName: LiveData<String?> = _data.map { input -> input?.ownerName }
    private val _authMode: LiveData<Byte?> = _data.map { input -> input?.authMode }
    val authMode: LiveData<Byte?>
        get() = _authMode
    val authId: LiveData<Long?> = _data.map { input -> input?.authId }
    /**
     * A null authId leaves result without a source, so no request is sent and no Result is
     * emitted. Each new non-null authId starts a fresh GetUserKeyInfoRequest and drops the
     * previous one.
     */
    val result: LiveData<Result<GetUserKeyInfoRestResponse>> =
        authId.switchMap { authId ->
            if (authId == null) return@switchMap null
            val command = GetUserKeyInfoCommand()
            command.authId = authId
            val request = GetUserKeyInfoRequest(application, command)
            return@switchMap request.asLiveData()
        }
    /**
     * Each Result gets a new LiveData that is set to true only on success. After a failure it
     * holds no value, so success emits nothing rather than false and keeps its earlier value.
     */
    val success: LiveData<Boolean> = result.switchMap { result ->
        return@switchMap MutableLiveData<Boolean>().apply {
            if (result?.getOrNull() != null) value = true
        }
    }
    /**
     * Emits a string resource id only when the Result carries an exception; a successful Result
     * leaves fail silent.
     */
    val fail: LiveData<Int> = result.switchMap { result ->
        return@switchMap MutableLiveData<Int>().apply {
            if (result?.exceptionOrNull() != null) value =
                R.string.tip_load_key_detail_fail
        }
    }
    /**
     * Unlike success and fail, this emits on every Result: the response on success and null on
     * failure, which turns every map below into null.
     */
    val key: LiveData<GetUserKeyInfoResponse?> = result.switchMap { result ->
        return@switchMap MutableLiveData<GetUserKeyInfoResponse?>().apply {
            value = result?.getOrNull()?.response
        }
    }

    /**
     * Reads key's cached value, which stays null until key or one of its maps has been observed
     * and a result has arrived.
     */
    val userKeyInfo: GetUserKeyInfoResponse?
        get() = key.value
    val doors: LiveData<List<KeyAccessInfoLiteDTO>?> = key.map { input -> input?.doors }
    val isAuthByCount: LiveData<Byte?> = key.map { input -> input?.isAuthByCount }
    val openRemainCount: LiveData<Int?> = key.map { input -> input?.openRemainCount }
    val isSupport: LiveData<Boolean?> = key.map { input ->
        input?.isVendorSupport
    }
    val openMethod: LiveData<String?> = key.map { input -> input?.openMethod }
    val isSupportQR: LiveData<Byte?> = key.map { input -> input?.isSupportQR }

    // Current value of isSupportQR
    fun getIsSupportQR(): Byte? {
        return isSupportQR.value
    }

    val isSupportICCard: LiveData<Byte?> = key.map { input -> input?.isSupportICCard }


    val isSupportBt: LiveData<Byte?> = key.map { inpuit -> inpuit?.isSupportBt }


    val isSupportRemote: LiveData<Byte?> = key.map { inpuit -> inpuit?.isSupportRemote }

    val isSupportCodeOpen: LiveData<Byte?> = key.map { inpuit -> inpuit?.isSupportCodeOpen }

    val isSupportTempAuth: LiveData<Byte?> = key.map { inpuit -> inpuit?.isSupportTempAuth }

    val isSupportFaceOpen: LiveData<Byte?> = key.map { inpuit -> inpuit?.isSupportFaceOpen }


    /**
     * Goes through userKeyInfo, so it returns null under the same conditions, and also when formId
     * is null.
     */
    fun getCustomFields(): List<AclinkFormTitlesDTO>? {
        return userKeyInfo?.formId?.customFormFields;
    }

    val extraActions: LiveData<List<AclinkKeyExtraActionsDTO>?> =
        key.map { input -> input?.formId?.buttons }
    val qrInfo: LiveData<DoorAccessQRKeyDTO?> = key.map { input -> input?.qrInfo }
    /**
     * The address falls back from a null or blank propertyAddress to organizationName, then to an
     * empty string; for example, propertyAddress "  " with organizationName null gives "".
     */
    val extraModel: LiveData<ExtraKeyAuthInfoModel> = key.map { input ->
        val address = if (input?.propertyAddress.isNullOrBlank()) {
            input?.organizationName ?: ""
        } else {
            input?.propertyAddress.orEmpty()
        }
        return@map ExtraKeyAuthInfoModel(
            address,
            input?.vistorId,
            input?.ownerName,
            input?.dueTime,
            input?.state
        )
    }

    /**
     * Not tied to the key chain; whatever the caller sets is passed straight through hotline.
     */
    private val _hotline = MutableLiveData<String>()
    fun setHotline(hotline: String) {
        this._hotline.value = hotline
    }

    val hotline: LiveData<String> = _hotline
}
