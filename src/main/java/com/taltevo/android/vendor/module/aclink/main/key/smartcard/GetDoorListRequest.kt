package com.taltevo.android.vendor.module.aclink.main.key.smartcard

import android.app.Application
import androidx.lifecycle.LiveData
import com.taltevo.aclink.rest.aclink.ListUserAuthRestResponse
import androidx.lifecycle.asLiveData
import com.taltevo.android.vendor.module.aclink.util.aclinkFlow

/**
 * One page of the signed-in user's door keys with their key material, for the client kind
 * [clientHandlerType] (1: the smart-card client); [keyword] narrows them by door name.
 */
class GetDoorListRequest(
    private val application: Application,
    private val keyword: String?,
    private val pageAnchor: Long?,
    private val clientHandlerType: Int
) {
    fun call(): LiveData<Result<ListUserAuthRestResponse?>> = aclinkFlow<ListUserAuthRestResponse>(
        application,
        "/evh/dooraccess/listUserAuth",
        mapOf("keyword" to keyword, "pageAnchor" to pageAnchor, "clientHandlerType" to clientHandlerType)
    ).asLiveData()
}
