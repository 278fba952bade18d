/*
 * Starts the signed-in user's door-key calls and returns each answer as LiveData of Result. Two
 * calls build a generic request from a path and a map of parameters, while the key-details call
 * goes through its own request class. Each call is sent only when its LiveData is first observed.
 */
package com.taltevo.android.vendor.module.aclink.main.key

import android.app.Application
import androidx.lifecycle.LiveData
import com.taltevo.aclink.rest.aclink.GetUserKeyInfoCommand
import com.taltevo.aclink.rest.aclink.GetUserKeyInfoRestResponse
import com.taltevo.aclink.rest.aclink.ListUserAuthRestResponse
import com.taltevo.android.vendor.module.aclink.main.key.rest.GetUserKeyInfoRequest
import com.taltevo.android.vendor.module.aclink.util.aclinkLiveData
import com.taltevo.rest.StringRestResponse

/** The signed-in user's door keys: the list, one key's details and a temporary grant's result. */
object KeyRepository {

    fun getTempAuthResult(application: Application, authId: Long): LiveData<Result<StringRestResponse>> =
        aclinkLiveData(application, "/evh/dooraccess/getTempAuthResult", mapOf("authId" to authId))

    /**
     * authId may be null, and it is set on the command exactly as given.
     */
    fun getUserKeyInfo(application: Application, authId: Long?): LiveData<Result<GetUserKeyInfoRestResponse>> =
        GetUserKeyInfoRequest(application, GetUserKeyInfoCommand().also { it.authId = authId }).asLiveData()

    fun listUserAuth(application: Application, pageAnchor: Long?): LiveData<Result<ListUserAuthRestResponse>> =
        aclinkLiveData(application, "/evh/dooraccess/listUserAuth", mapOf("pageAnchor" to pageAnchor))
}
