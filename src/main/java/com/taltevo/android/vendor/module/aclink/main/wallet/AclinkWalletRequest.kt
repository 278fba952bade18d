package com.taltevo.android.vendor.module.aclink.main.wallet

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import com.hw.passsdk.WalletPassApi
import com.taltevo.aclink.rest.aclink.wallet.WalletHuaweiConfirmInstanceAddSuccessRestResponse
import com.taltevo.aclink.rest.aclink.wallet.WalletHuaweiCreateJweRestResponse
import com.taltevo.aclink.rest.aclink.wallet.WalletHuaweiGetInstanceStatusRestResponse
import com.taltevo.android.vendor.module.aclink.util.aclinkLiveData

/** The server parts of the phone wallets' door cards. */
enum class AclinkWalletAddressSpace(val restUrl: String) {
    huawei("/evh/dooraccess/huawei")
}

/** The door card that was added to the wallet. */
class InstanceContent {
    var instanceId: Long = 0
}

/** The signed-in user's wallet door card: its state, the signed pass to add, and the notice that it was added. */
class AclinkWalletRequest(private val context: Context, private val restUrl: String) {

    fun getInstanceStatus(): LiveData<Result<WalletHuaweiGetInstanceStatusRestResponse>> =
        aclinkLiveData(context, "$restUrl/getInstanceStatus", null)

    fun createJWE(): LiveData<Result<WalletHuaweiCreateJweRestResponse>> =
        aclinkLiveData(context, "$restUrl/createJwe", null)

    fun confirmInstanceAddSuccess(content: InstanceContent): LiveData<Result<WalletHuaweiConfirmInstanceAddSuccessRestResponse>> =
        aclinkLiveData(context, "$restUrl/confirmInstanceAddSuccess", content)
}

fun createWalletPassApi(application: Application): WalletPassApi = WalletPassApi(application)
