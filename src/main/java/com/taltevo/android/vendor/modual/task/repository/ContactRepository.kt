/*
 * Looks up the signed-in user's archives contact in an organization with one REST request. The
 * command takes the given organization id and the uid from UserInfoCache. The request callback
 * reports state changes and the outcome through LiveData objects that the caller supplies. Both
 * are written with setValue, which LiveData allows only on the main thread. Requests are tagged
 * with the repository instance, so cancelAllRequest stops them.
 */
package com.taltevo.android.vendor.modual.task.repository

import androidx.lifecycle.MutableLiveData

import com.taltevo.android.app.TaltevoApp
import com.taltevo.android.app.mmkv.UserInfoCache
import com.taltevo.android.rest.org.FindArchivesContactRequest
import com.taltevo.android.volley.vendor.RestCallback
import com.taltevo.android.volley.vendor.RestRequestBase
import com.taltevo.android.volley.vendor.impl.RestRequestManager
import com.taltevo.rest.RestResponseBase
import com.taltevo.rest.neworganization.FindArchivesContactCommand
import com.taltevo.rest.neworganization.FindArchivesContactRestResponse

import kotlin.Result

/**
 * 通讯录: the signed-in user's own contact record in an organization.
 */
class ContactRepository {

    /** Posts Result.success(ArchivesContactDTO) or the error to resultLiveData. */
    fun findArchivesContact(organizationId: Long?, stateLiveData: MutableLiveData<RestRequestBase.RestState>, resultLiveData: MutableLiveData<Result<Any>>) {
        val cmd = FindArchivesContactCommand()
        cmd.organizationId = organizationId
        cmd.userId = UserInfoCache.getUid()
        val request = FindArchivesContactRequest(TaltevoApp.getContext(), cmd)
        request.restCallback = object : RestCallback {
            override fun onRestComplete(request: RestRequestBase, response: RestResponseBase?): Boolean {
                // A missing body, a null body or a response of another type all yield a failure
                // whose exception has no message.
                val contact = (response as? FindArchivesContactRestResponse)?.response
                resultLiveData.value = if (contact != null) Result.success(contact) else Result.failure(Exception())
                return true
            }

            override fun onRestError(request: RestRequestBase, errCode: Int, errDesc: String?): Boolean {
                // The server's error description becomes the exception message and can be null.
                resultLiveData.value = Result.failure(Exception(errDesc))
                return true
            }

            override fun onRestStateChanged(request: RestRequestBase, state: RestRequestBase.RestState?) {
                stateLiveData.value = state
            }
        }
        // The repository instance is the cancel tag that cancelAllRequest uses.
        RestRequestManager.addRequest(request.call(), this)
    }

    /**
     * Cancels every request that this instance has added and not yet finished.
     */
    fun cancelAllRequest() {
        RestRequestManager.cancelAll(this)
    }
}
