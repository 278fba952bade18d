package com.taltevo.android.vendor.module.aclink.main.remote

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.taltevo.aclink.rest.aclink.ListAdminAesUserKeyCommand
import com.taltevo.aclink.rest.aclink.ListAdminAesUserKeyRestResponse
import com.taltevo.aclink.rest.aclink.RemoteOpenRequestCommand
import com.taltevo.android.vendor.module.aclink.R
import com.taltevo.android.vendor.module.aclink.main.key.rest.AclinkRemoteOpenRequest
import com.taltevo.android.vendor.module.aclink.util.aclinkLiveData
import com.taltevo.rest.StringRestResponse

/** The doors that the signed-in user may open remotely, one page, narrowed by the command's keyword. */
fun adminAesUserKeyLocalAndNetwork(application: Application, command: ListAdminAesUserKeyCommand): LiveData<Result<ListAdminAesUserKeyRestResponse>> =
    aclinkLiveData(application, "/evh/dooraccess/listAdminAesUserKey", command)

fun doorRemoteOpenLocalAndNetwork(application: Application, authId: Long): LiveData<Result<StringRestResponse>> =
    AclinkRemoteOpenRequest(application, RemoteOpenRequestCommand().also { it.authId = authId }).asLiveData()

/** What the user is told of a remote open: the server's text, or why it failed. */
fun doorRemoteOpenMsg(application: Application, result: Result<StringRestResponse>): LiveData<String> =
    MutableLiveData(
        if (result.isSuccess) result.getOrNull()?.response ?: application.getString(R.string.aclink_remote_open_done)
        else result.exceptionOrNull()?.message ?: application.getString(R.string.aclink_remote_open_failed)
    )
