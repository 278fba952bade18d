/*
 * Holds the state for one door key screen as a chain of LiveData. A DoorAuthLiteDTO passed to
 * setDoorAuthLiteDTO is split into per-field streams, and its authId drives a KeyRepository fetch
 * of user key info. The unwrapped response is then mapped into feature switches, QR data, actions
 * and an ExtraKeyAuthInfoModel. Separately, setting pageAnchor requests one page of
 * authorizations, which is flattened into keys, and the anchor for the following page is saved.
 * Mapped streams compute only while observed, so plain getters such as userKeyInfo return whatever
 * was last computed, or null.
 */
package com.taltevo.android.vendor.module.aclink.main.key

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.taltevo.aclink.rest.aclink.AclinkFormTitlesDTO
import com.taltevo.aclink.rest.aclink.AclinkKeyExtraActionsDTO
import com.taltevo.aclink.rest.aclink.DoorAccessQRKeyDTO
import com.taltevo.aclink.rest.aclink.DoorAuthLiteDTO
import com.taltevo.aclink.rest.aclink.GetUserKeyInfoResponse
import com.taltevo.aclink.rest.aclink.GetUserKeyInfoRestResponse
import com.taltevo.aclink.rest.aclink.KeyAuthInfoDTO
import com.taltevo.aclink.rest.aclink.ListUserAuthRestResponse
import com.taltevo.android.vendor.module.aclink.main.key.model.ExtraKeyAuthInfoModel

class KeyViewModel(application: Application) : AndroidViewModel(application) {

    //门禁授权信息
    private val _data = MutableLiveData<DoorAuthLiteDTO?>()
    /**
     * Reads the current value without observing; it stays null until setDoorAuthLiteDTO is called.
     */
    val doorAuthLiteDTO: DoorAuthLiteDTO?
        get() = _data.value

    fun setDoorAuthLiteDTO(doorAuthLiteDTO: DoorAuthLiteDTO) {
        _data.value = doorAuthLiteDTO
    }
    val data: LiveData<DoorAuthLiteDTO?> = _data

    //门禁名称
    private val _doorName = data.map { it?.doorName }
    val doorName: LiveData<String?> = _doorName

    ////拥有者名称
    private val _ownerName = data.map { it?.ownerName }
    val ownerName: LiveData<String?> = _ownerName

    //关联类型
    private val _authType = data.map { it?.authType }
    val authType: LiveData<Byte?> = _authType

    //授权id
    private val _authId = data.map { it?.authId }
    val authId: LiveData<Long?> = _authId

    /**
     * Each new authId replaces the repository stream, and results from an earlier request are no
     * longer forwarded. A missing DTO or authId passes null to the repository.
     */
    private val _restResponse = authId.switchMap { KeyRepository.getUserKeyInfo(application, it) }
    val restResult: LiveData<Result<GetUserKeyInfoRestResponse>> = _restResponse

    /**
     * A failed Result or a success without a body both become null here, so every field mapped
     * below also reads null in those cases.
     */
    private val _response = _restResponse.switchMap { MutableLiveData(it.getOrNull()?.response) }
    val response: LiveData<GetUserKeyInfoResponse?> = _response
    val userKeyInfo: GetUserKeyInfoResponse?
        get() = _response.value

    /**
     * False when the request failed or returned no body; true otherwise.
     */
    private val _isSupport = response.map { it != null }
    val isSupport: LiveData<Boolean> = _isSupport

    //默认二维码支持
    private val _isSupportQR = response.map { it?.isSupportQR }
    val isSupportQR: LiveData<Byte?> = _isSupportQR

    /**
     * Returns null until isSupportQR has had an active observer, because map only computes for
     * observed streams.
     */
    fun getIsSupportQR(): Byte? = _isSupportQR.value

    //IC卡开门开关
    private val _isSupportICCard = response.map { it?.isSupportICCard }
    val isSupportICCard: LiveData<Byte?> = _isSupportICCard

    //蓝牙开门开关
    private val _isSupportBt = response.map { it?.isSupportBt }
    val isSupportBt: LiveData<Byte?> = _isSupportBt

    //允许远程开门
    private val _isSupportRemote = response.map { it?.isSupportRemote }
    val isSupportRemote: LiveData<Byte?> = _isSupportRemote

    //密码开门开关
    private val _isSupportCodeOpen = response.map { it?.isSupportCodeOpen }
    val isSupportCodeOpen: LiveData<Byte?> = _isSupportCodeOpen

    //是否临时授权开关
    private val _isSupportTempAuth = response.map { it?.isSupportTempAuth }
    val isSupportTempAuth: LiveData<Byte?> = _isSupportTempAuth

    //是否脸部开门开关
    private val _isSupportFaceOpen = response.map { it?.isSupportFaceOpen }
    val isSupportFaceOpen: LiveData<Byte?> = _isSupportFaceOpen

    //可开门次数
    private val _openRemainCount = response.map { it?.openRemainCount }
    val openRemainCount: LiveData<Int?> = _openRemainCount

    //限次授权开关
    private val _isAuthByCount = response.map { it?.isAuthByCount }
    val isAuthByCount: LiveData<Byte?> = _isAuthByCount

    //授权记录
    private val _authInfo = response.map { it?.authInfo }
    val authInfo: LiveData<MutableList<KeyAuthInfoDTO>?> = _authInfo

    //自定义字段
    val customFields: List<AclinkFormTitlesDTO>?
        get() = userKeyInfo?.customFields

    //底部action
    private val _extraActions = response.map { it?.extraActions }
    val extraActions: LiveData<MutableList<AclinkKeyExtraActionsDTO>?> = _extraActions

    //二维码开门信息
    private val _qrInfo = response.map { it?.qrInfo }
    val qrInfo: LiveData<DoorAccessQRKeyDTO?> = _qrInfo

    //扩展信息
    private val _extraModel = response.map { ExtraKeyAuthInfoModel(application, it) }
    /**
     * A new model is built for every response, including null ones from failed requests.
     */
    val extraModel: LiveData<ExtraKeyAuthInfoModel> = _extraModel

    //设备热线
    private val _hotline = MutableLiveData<String>()
    /**
     * Only stored and read back; nothing else in this class derives from it.
     */
    val hotline: String?
        get() = _hotline.value

    fun setHotline(hotline: String) {
        _hotline.value = hotline
    }

    //历史授权分页信息
    private val _pageAnchor = MutableLiveData<Long?>()
    private val _nextPageAnchor = MutableLiveData<Long?>()

    /**
     * Every assignment to pageAnchor starts a new listUserAuth call, even for an unchanged value.
     * Null requests the first page.
     */
    private val _result = _pageAnchor.switchMap { KeyRepository.listUserAuth(application, it) }
    val result: LiveData<Result<ListUserAuthRestResponse>> = _result
    /**
     * Each page result starts as an empty list. A failure or a missing body therefore emits an
     * empty list and leaves nextPageAnchor unchanged.
     */
    private val _keys = _result.switchMap { result: Result<ListUserAuthRestResponse> ->
        val data = MutableLiveData<ArrayList<DoorAuthLiteDTO>>()
        data.value = arrayListOf()
        if (result.isSuccess) {
            val response = result.getOrNull()
            if (response?.response != null) {
                val list = arrayListOf<DoorAuthLiteDTO>()
                // topAuths are added only for the first page. apply tags the response's own DTO
                // objects with groupName "top" rather than copies.
                if (_pageAnchor.value == null) {
                    if (response.response.topAuths != null && response.response.topAuths.isNotEmpty()) {
                        list.addAll(response.response.topAuths.map {
                            it.apply {
                                groupName = "top"
                            }
                        })
                    }
                }

                // Regular auths follow the top entries; for example, a first page with 2 topAuths
                // and 3 auths emits 5 items in that order.
                if (response.response.auths != null && response.response.auths.isNotEmpty()) {
                    list.addAll(response.response.auths)
                }

                //分页
                _nextPageAnchor.value = response.response.nextPageAnchor

                // nextPageAnchor above is overwritten with whatever this response holds, null
                // included.
                data.value = list
            }
        }
        // The returned LiveData already holds its value, so observers of keys receive it as soon
        // as the switch happens.
        data
    }
    val keys: LiveData<ArrayList<DoorAuthLiteDTO>> = _keys

    /**
     * Setting this to nextPageAnchor loads the following page. keys then holds only that page;
     * earlier pages are not accumulated.
     */
    var pageAnchor: Long?
        get() = _pageAnchor.value
        set(value) {
            _pageAnchor.value = value
        }
    /**
     * Updated only after a successful page with a body has been processed by an observed keys
     * stream.
     */
    val nextPageAnchor: Long?
        get() = _nextPageAnchor.value
}
