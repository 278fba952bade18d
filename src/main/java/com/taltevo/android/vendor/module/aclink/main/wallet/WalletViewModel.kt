/*
 * Drives adding a door card to Huawei Wallet through three trigger-driven LiveData chains. refresh
 * fetches the card instance status, from which a card number and an add-pass flag are derived.
 * addPass() asks the server for a JWE, addPass(fragment, jwe) opens the HMS pay app with it, and
 * confirmInstanceAddSuccess reports the added instance to the server. _instanceId is shared state.
 * It is written by the status and JWE chains and read when the confirmation request is built, so
 * confirmation should follow one of those.
 */
package com.taltevo.android.vendor.module.aclink.main.wallet

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.taltevo.aclink.rest.aclink.wallet.WalletHuaweiConfirmInstanceAddSuccessRestResponse
import com.taltevo.aclink.rest.aclink.wallet.WalletHuaweiCreateJweRestResponse
import com.taltevo.aclink.rest.aclink.wallet.WalletHuaweiGetInstanceStatusRestResponse
import com.taltevo.aclink.rest.aclink.wallet.huawei.InstanceResponse
import com.taltevo.android.app.TaltevoApp
import com.taltevo.android.app.mmkv.UserInfoCache
import com.hw.passsdk.WalletPassApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.ByteString.Companion.decodeBase64
import timber.log.Timber

class WalletViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Stays 0 until a status or JWE response supplies an id. A successful JWE response without an
     * id resets it to 0.
     */
    internal var _instanceId: Long = 0

    private val reloadTrigger = MutableLiveData<Boolean>()
    /**
     * Any value written to reloadTrigger, true or false, starts a new status request; the boolean
     * itself is never read.
     */
    private val _data: LiveData<Result<WalletHuaweiGetInstanceStatusRestResponse>> = reloadTrigger.switchMap {
        AclinkWalletRequest(application, AclinkWalletAddressSpace.huawei.restUrl).getInstanceStatus().map {
            if (it.getOrNull()?.response != null) _instanceId = it.getOrNull()?.response?.instanceId ?: 0L
            it
        }
    }//获取卡soul信息

    /**
     * A failed status request emits nothing, so _cardNo and _canAddPass keep their previous
     * values. A success with no instanceResponse emits null.
     */
    private val _instanceStatus = _data.switchMap {
        val map = MutableLiveData<InstanceResponse>()
        if (it.isSuccess) {
            map.value = it.getOrNull()?.response?.instanceResponse
        }
        map
    }

    /**
     * The card number is the hashCode of the Base64-decoded instance bytes, as a decimal Long. A
     * missing or undecodable instance gives "0".
     */
    private val _cardNo = _instanceStatus.map {
        (it?.instance?.decodeBase64()?.hashCode()?.toLong() ?: 0).toString()
    } //卡号

    /**
     * A missing instance or status 1 gives false at once. Otherwise the flag starts false and is
     * replaced by the wallet API's answer, posted from an IO coroutine.
     */
    private val _canAddPass = _instanceStatus.switchMap {
        val map = MutableLiveData(false)
        if (it == null || it.status?.toInt() == 1) {
            map.value = false
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                map.postValue(walletPassApi.canAddPass(it.instance))
            }
        }
        map
    } //返回是否可以添加至wallet

    val data: LiveData<Result<WalletHuaweiGetInstanceStatusRestResponse>>
        get() = _data

    val cardNo: LiveData<String>
        get() = _cardNo

    val canAddPass: LiveData<Boolean>
        get() = _canAddPass

    val instanceId: Long
        get() = _instanceId

    fun refresh(forceRefresh: Boolean = false) {
        reloadTrigger.value = forceRefresh
    } //刷新soul数据

    private val addPassTrigger = MutableLiveData<Boolean>()
    /**
     * As with reloadTrigger, any value written by addPass() starts a new JWE request.
     */
    private val _createJWE: LiveData<Result<WalletHuaweiCreateJweRestResponse>> = addPassTrigger.switchMap {
        AclinkWalletRequest(application, AclinkWalletAddressSpace.huawei.restUrl).createJWE()
    } //服务端获取jwe

    /**
     * On success it emits the jwe, which may be null, and stores the response's instance id for
     * the later confirmation. On failure nothing is emitted.
     */
    private val _jwe = _createJWE.switchMap {
        val map = MutableLiveData<String?>()
        if (it.isSuccess) {
            map.value = it.getOrNull()?.response?.jwe
            _instanceId = it.getOrNull()?.response?.instanceId ?: 0L
        }
        map
    } //获取jwe

    val jwe: LiveData<String?>
        get() = _jwe

    fun addPass(forceSend: Boolean = false) {
        addPassTrigger.value = forceSend
    } //触发jwe获取

    /**
     * Builds an HMS view URI with the jwe in braces and starts it for a result with request code
     * 888. If no app handles it, only a log line is written and the caller gets no signal.
     */
    fun addPass(fragment: Fragment, jwe: String) {
        val intent = Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("hms://www.huawei.com/payapp/{" + jwe + "}"))
        try {
            fragment.startActivityForResult(intent, 888)
        } catch (e: ActivityNotFoundException) {
            Timber.i("HMS error:ActivityNotFoundException")
        }
    }

    private val notifyServerTrigger = MutableLiveData<Boolean>()
    /**
     * _instanceId is read when the trigger fires, so the id sent is the latest one stored by the
     * status or JWE chain.
     */
    private val _instanceAddSuccess = notifyServerTrigger.switchMap {
        AclinkWalletRequest(application, AclinkWalletAddressSpace.huawei.restUrl).confirmInstanceAddSuccess(InstanceContent().apply {
            instanceId = _instanceId
        })
    } //通知卡添加成功

    val instanceAddSuccess: LiveData<Result<WalletHuaweiConfirmInstanceAddSuccessRestResponse>>
        get() = _instanceAddSuccess



    fun confirmInstanceAddSuccess(forceSend: Boolean = false) {
        notifyServerTrigger.value = forceSend
    }

    /**
     * A failed confirmation emits nothing downstream.
     */
    private val _instanceAddSuccessStatus = _instanceAddSuccess.switchMap {
        val map = MutableLiveData<InstanceResponse>()
        if (it.isSuccess) {
            map.value = it.getOrNull()?.response?.instanceResponse
        }
        map
    } //获取该卡的信息

    private val _addCardSuccessNo = _instanceAddSuccessStatus.switchMap {
        val map = MutableLiveData<String>()

        map
    } //成功添加的卡号

    val addCardSuccessNo: LiveData<String>
        get() = _addCardSuccessNo

    /**
     * Created on first access, which happens in _canAddPass once an instance needs the eligibility
     * check.
     */
    private val walletPassApi: WalletPassApi by lazy {
        createWalletPassApi(application)
    }
    private val namespaceId = TaltevoApp.getBaseConfig().namespace
    private val userId = UserInfoCache.getUid()
}
