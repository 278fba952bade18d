/*
 * Loads the user's door-access authorizations page by page and turns them into key data for the
 * access-control SDK, then emits the subset of entries that are card or raw-field temporary keys.
 * Setting pageAnchor starts a chain of switchMaps. The anchor triggers a door-list request, the
 * payload is flattened into AclinkModel entries, and each entry of a handled auth type is
 * converted into SdkMyKeyData appended to the shared aclink object. The conversion stage also
 * chooses the controller's Bluetooth connection strategy. A separate trigger fired by refresh
 * checks Bluetooth support and state, and onCleared destroys the controller instance.
 */
package com.taltevo.android.vendor.module.aclink.main.key.smartcard

import android.app.Application
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.taltevo.aclink.rest.aclink.ListUserAuthRestResponse
import com.taltevo.android.vendor.module.aclink.main.common.util.AclinkController
import com.taltevo.android.vendor.module.aclink.main.key.model.AclinkModel
import timber.log.Timber
import java.math.BigInteger

class MySmartCardKeyViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Current page anchor, where null means the first page. Every set through pageAnchor reaches
     * the request switchMap below.
     */
    private val _pageAnchor = MutableLiveData<Long?>()
    /**
     * Anchor returned with the last successful payload. It is read through nextPageAnchor to
     * request the following page.
     */
    private val _nextPageAnchor = MutableLiveData<Long?>()
    /**
     * Each new anchor swaps in a fresh request LiveData, so only the latest page's result is
     * observed.
     */
    private val _result: LiveData<Result<ListUserAuthRestResponse?>> = _pageAnchor.switchMap { pageAnchor ->
        GetDoorListRequest(application, null, pageAnchor, clientHandlerType = 1).call()
    }

    /**
     * First stage: turns the response into models. On a failed result or a null payload the
     * returned LiveData never gets a value, so the conversion stage does not run for that page.
     */
    private val _networkKeys: LiveData<ArrayList<AclinkModel>> = _result.switchMap { result ->
        val response = result.getOrNull()
        val _keys = MutableLiveData<ArrayList<AclinkModel>>()

        if (result.isSuccess) {
            response?.response?.let { payload ->
                _nextPageAnchor.value = payload.nextPageAnchor

                val keys = ArrayList<AclinkModel>()
                // 置顶钥匙只在第一页加入
                if (_pageAnchor.value == null) {
                    payload.topAuths?.takeUnless {
                        it.isEmpty()
                    }?.forEach {
                        val aclinkMyLockInfo = AclinkModel()
                        // groupName is written onto the DTO itself, marking pinned entries "top"
                        // and regular ones "other".
                        it.groupName = "top"
                        aclinkMyLockInfo.dto = it
                        keys.add(aclinkMyLockInfo)
                    }
                }
                payload.auths?.takeUnless {
                    it.isEmpty()
                }?.forEach {
                    val aclinkMyLockInfo = AclinkModel()
                    it.groupName = "other"
                    aclinkMyLockInfo.dto = it
                    keys.add(aclinkMyLockInfo)
                }

                // An empty list is still emitted when both topAuths and auths are null or empty.
                _keys.value = keys
            }
        }

        _keys
    }

    /**
     * Second stage: registers SDK key data for each model in aclink.keyDatas and
     * aclink.myKeyDataList, but emits only what lands in keysTemp: permanent cards, temporary
     * cards and non-valid image-template temporary keys. Password, temporary-password, CHENGMUTONG
     * and valid temporary keys register key data but are not in the emitted list.
     */
    private val _keys: LiveData<ArrayList<AclinkModel>> = _networkKeys.switchMap { keys ->
        val _keys = MutableLiveData<ArrayList<AclinkModel>>()
        val keysTemp = ArrayList<AclinkModel>()
        // If the RSA key build fails, the message is logged. Timber.e returns Unit, so the elvis
        // branch with the loop is skipped and an empty list is emitted. On success takeIf yields
        // null and the loop runs.
        AclinkUtils.buildRsaKey(application).takeIf { it.isFailure }?.let {
            Timber.e("buildKey error! msg: %s", it.message)
        } ?: keys.forEach { key ->
            val dto = key.dto
            // Auth types not listed here, and a null dto, fall through with nothing registered.
            when (dto?.authType) {
                //普通密码
                AuthTypeType.NORMAL_PASSWORD.code, AuthTypeType.INNER_PASSWORD.code -> {
                    val keyData = SdkMyKeyData()
                    keyData.aclinkType = AclinkType.ZUOLIN
                    // aesIv is base64-decoded, read as a string and passed as the IV input to
                    // CryptoUtils.encrypt. The result is stored as the crypto key together with an
                    // empty password.
                    val bytes = Base64.decode(dto.aesIv, Base64.NO_WRAP)
                    val destIv = String(bytes)
                    val encryptKey = CryptoUtils.encrypt(CryptoUtils.Input("REPLACE_WITH_KEY".toByteArray(), destIv.toByteArray()))
                    keyData.cryptokey = encryptKey
                    keyData.password = ""
                    aclink.keyDatas.put(ProjectionCodec.PK_CRYPTO_KEY, encryptKey)
                    aclink.keyDatas.put(ProjectionCodec.PK_PASSWORD, "")
                    aclink.myKeyDataList.add(keyData)
                }

                //永久门禁卡
                AuthTypeType.PERMANENT_CARD.code -> {
                    Timber.i("dto authType: 2, start downloadKey")
                    val keyData = SdkMyKeyData()
                    keyData.aclinkType = AclinkType.LINGLING
                    // hardwareId is parsed as a decimal BigInteger and its byte form is turned to
                    // hex. A null id or an empty hex string skips the entry through
                    // return@forEach.
                    CryptoUtils.bytes2Hex(dto.hardwareId?.let { BigInteger(it).toByteArray() })
                            .takeIf { it.isNullOrEmpty() }
                            ?.let { return@forEach }
                            ?: run {

                                // The card code sent to the SDK is built from the hex form of
                                // aclink.bleToken, not from the hardware id.
                                val macAddress = CryptoUtils.bytes2Hex(aclink.bleToken)

                                keyData.password = AclinkUtils.buildCardCode(macAddress)//sdk无法在底层重新拼接bleToken，只能上层重新拼接
                                aclink.keyDatas.put(ProjectionCodec.PK_PASSWORD, keyData.password)
                                aclink.myKeyDataList.add(keyData)
                                keysTemp.add(key)
                            }
                }

                //临时密码
                AuthTypeType.TEMP_PASSWORD.code -> dto.extra
                        ?.takeIf { it.isNotEmpty() }
                        ?.runCatching {
                            get("encryptedPassword").takeUnless { it?.isJsonNull == true }
                                    ?.asString
                        }?.getOrNull()
                        ?.let { encryptedPwd ->
                            val keyData = SdkMyKeyData()
                            // Reached only when extra is non-empty and holds a non-null
                            // encryptedPassword string. A JSON null yields no entry, and any read
                            // error is caught by runCatching, which also drops the entry. The
                            // encrypted value is passed through unchanged as the password.
                            keyData.aclinkType = AclinkType.ZUOLIN
                            keyData.password = encryptedPwd
                            aclink.keyDatas.put(ProjectionCodec.PK_PASSWORD, encryptedPwd)
                            aclink.myKeyDataList.add(keyData)
                        }

                //承木通钥匙
                AuthTypeType.CHENGMUTONG.code -> {
                    // A valid key has its key and aesIv base64-decoded and registered as ZUOLIN
                    // key and AESIV. Otherwise the raw fields go in as a LINGLING key, where aesIv
                    // is kept only on keyData and rsaIv is registered instead.
                    if (dto.validStatus == AclinkDoorKeyStatus.VALID) {
                        val keyData = SdkMyKeyData()
                        keyData.aclinkType = AclinkType.ZUOLIN
                        keyData.key = String(EncryptUtils.base64Decode(dto.key))
                        keyData.password = String(EncryptUtils.base64Decode(dto.aesIv))
                        aclink.keyDatas.put(ProjectionCodec.PK_KEY, keyData.key)
                        aclink.keyDatas.put(ProjectionCodec.PK_AESIV, keyData.password)
                        aclink.myKeyDataList.add(keyData)
                    } else {
                        val keyData = SdkMyKeyData()
                        keyData.aclinkType = AclinkType.LINGLING
                        keyData.key = dto.key
                        keyData.password = dto.aesIv
                        keyData.rsaIv = dto.rsaIv
                        aclink.keyDatas.put(ProjectionCodec.PK_KEY, keyData.key)
                        aclink.keyDatas.put(ProjectionCodec.PK_RSAIV, keyData.rsaIv)
                        aclink.myKeyDataList.add(keyData)
                    }
                }

                //临时门禁卡
                AuthTypeType.TEMP_CARD.code -> {
                    Timber.i("dto authType: 3, start downloadKey")
                    val keyData = SdkMyKeyData()
                    keyData.aclinkType = AclinkType.LINGLING
                    // cardNo must parse as a Long and be non-zero. For example "0", "abc" or a
                    // missing field drop the entry. keyData is created beforehand but only
                    // registered inside let.
                    dto.extra?.takeIf { it.isNotEmpty() }
                            ?.runCatching { get("cardNo").asString }
                            ?.getOrNull()
                            ?.toLongOrNull()
                            ?.takeIf { cardNo -> cardNo != 0L }
                            ?.let { cardNo: Long ->
                                val macAddress = CryptoUtils.bytes2Hex(aclink.bleToken)

                                keyData.password = AclinkUtils.buildTempCardCode(macAddress, cardNo)
                                aclink.keyDatas.put(ProjectionCodec.PK_PASSWORD, keyData.password)
                                aclink.myKeyDataList.add(keyData)
                                keysTemp.add(key)
                            } ?: return@forEach
                }

                //临时钥匙
                AuthTypeType.TEMP_KEY.code -> {
                    // Only image-template temporary keys are handled; any other template registers
                    // nothing.
                    if (EndSoftKeyMode.IMAGE == EndSoftKeyMode.getType(dto.endSoftKeyTemplate)) {
                        // A status equal to "valid", ignoring case, gives a decoded ZUOLIN key.
                        // Otherwise a null or empty key skips the entry, and any other key goes in
                        // raw as LINGLING and is emitted.
                        if (!dto.endSoftKeyStatus.isNullOrEmpty()
                                && "valid".equals(dto.endSoftKeyStatus, ignoreCase = true)) {
                            val keyData = SdkMyKeyData()
                            keyData.aclinkType = AclinkType.ZUOLIN
                            keyData.key = String(EncryptUtils.base64Decode(dto.key))
                            keyData.password = String(EncryptUtils.base64Decode(dto.aesIv))
                            aclink.keyDatas.put(ProjectionCodec.PK_KEY, keyData.key)
                            aclink.keyDatas.put(ProjectionCodec.PK_AESIV, keyData.password)
                            aclink.myKeyDataList.add(keyData)
                        } else if (dto.key.isNullOrEmpty()) {
                            return@forEach
                        } else {
                            val keyData = SdkMyKeyData()
                            keyData.aclinkType = AclinkType.LINGLING
                            keyData.key = dto.key
                            keyData.password = dto.aesIv
                            keyData.rsaIv = dto.rsaIv
                            aclink.keyDatas.put(ProjectionCodec.PK_KEY, keyData.key)
                            aclink.keyDatas.put(ProjectionCodec.PK_RSAIV, keyData.rsaIv)
                            aclink.myKeyDataList.add(keyData)
                            keysTemp.add(key)
                        }
                    }
                }
            }
        }

        when {
            // Checked in order, so network connectivity wins. With a network the strategy is
            // REMOTE_ALWAYS even when LINGLING keys exist in myKeyDataList.
            NetworkUtils.isNetworkConnected(application) ->//网络可用 走远程读取
                AclinkController.instance().setBluetoothConnectionStrategy(AclinkConnectionStrategy.REMOTE_ALWAYS)

            aclink.myKeyDataList.find { it.aclinkType == AclinkType.LINGLING } != null -> {//零零物联方案
                AclinkController.instance().setBluetoothConnectionStrategy(AclinkConnectionStrategy.BLUETOOTH_FIRST_DOOR_ACCESS)
            }

            else -> {
                //走原逻辑
                AclinkController.instance().setBluetoothConnectionStrategy(AclinkConnectionStrategy.REMOTE_FIRST)
            }
        }

        // Set synchronously, so observers receive the filtered list in the same pass as the
        // strategy change.
        _keys.value = keysTemp

        _keys
    }
    val keys: LiveData<ArrayList<AclinkModel>> = _keys

    /**
     * Writing this property, even with an unchanged value, sets _pageAnchor again and so reaches
     * the request switchMap.
     */
    var pageAnchor: Long?
        get() = _pageAnchor.value
        set(value) {
            _pageAnchor.value = value
        }

    /**
     * Null until a payload has been processed, or when the server sends no next anchor.
     */
    val nextPageAnchor: Long?
        get() = _nextPageAnchor.value

    fun getResult() = _result

    private val reloadTrigger = MutableLiveData<Boolean>()
    /**
     * Each refresh emits one code. Unsupported BLE posts BT_ERROR and emits 0x0001, enabled
     * Bluetooth posts BT_ENABLED and emits 0, and otherwise BT_DISABLED is posted and -1 emitted.
     */
    private val _checkBluetoothStatus: LiveData<Int> = reloadTrigger.switchMap {
        liveData<Int> {
            val bluetoothState =
                    if (!BluetoothUtils.isBleSupported()) {
                        AclinkCommon.bluetoothState.postValue(AclinkBluetoothState.BT_ERROR)
                        0x0001
                    } else {
                        if (AclinkCommon.isBtEnabled()) {
                            AclinkCommon.bluetoothState.postValue(AclinkBluetoothState.BT_ENABLED)
                            0
                        } else {
                            AclinkCommon.bluetoothState.postValue(AclinkBluetoothState.BT_DISABLED)
                            -1
                        }
                    }
            emit(bluetoothState)
        }
    }
    val checkBluetoothStatus: LiveData<Int> = _checkBluetoothStatus

    /**
     * The check only runs while checkBluetoothStatus has an active observer, because switchMap and
     * the liveData builder stay inactive without one.
     */
    fun refresh(forceRefresh: Boolean = false) {
        reloadTrigger.value = forceRefresh
    }

    /**
     * Releases the instance returned by AclinkController.instance(), the same object whose
     * strategy the conversion stage sets.
     */
    override fun onCleared() {
        super.onCleared()
        AclinkController.instance().destroy()
    }
}
