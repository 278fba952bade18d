/*
 * Exposes the admin face-photo calls as LiveData of Result. Three calls hand their path and
 * command straight to aclinkLiveData. getPhotoAuditConfig instead runs in a liveData block: it
 * answers from the auditConfigs map when it can, and otherwise takes the first result of
 * aclinkFlow, storing it on success.
 */
package com.taltevo.android.vendor.module.aclink.admin.face

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.taltevo.aclink.rest.aclink.EmptyPhotoInfoByUserIdCommand
import com.taltevo.aclink.rest.aclink.FindUserByPhoneCommand
import com.taltevo.aclink.rest.aclink.FindUserByPhoneRestResponse
import com.taltevo.aclink.rest.aclink.GetPhotoAuditConfigCommand
import com.taltevo.aclink.rest.aclink.GetPhotoAuditConfigRestResponse
import com.taltevo.aclink.rest.aclink.SetFacialRecognitionPhotoCommand
import com.taltevo.aclink.rest.aclink.SetFacialRecognitionPhotoRestResponse
import com.taltevo.android.vendor.module.aclink.util.aclinkFlow
import com.taltevo.android.vendor.module.aclink.util.aclinkLiveData
import com.taltevo.rest.StringRestResponse
import kotlinx.coroutines.flow.first

/**
 * The admin's face-photo calls. The photo-audit setting of each owner is kept after it is loaded
 * and asked again only on a forced refresh.
 */
object UserRepository {
    /**
     * Keyed by the owner string built in getPhotoAuditConfig; entries are added on success and
     * never removed here.
     */
    private val auditConfigs = HashMap<String, GetPhotoAuditConfigRestResponse>()

    fun setFacialRecognitionPhoto(application: Application, command: SetFacialRecognitionPhotoCommand): LiveData<Result<SetFacialRecognitionPhotoRestResponse>> =
        aclinkLiveData(application, "/evh/dooraccess/setFacialRecognitionPhoto", command)

    fun getPhotoAuditConfig(application: Application, command: GetPhotoAuditConfigCommand, forceRefresh: Boolean): LiveData<Result<GetPhotoAuditConfigRestResponse>> = liveData {
        // Example: ownerType "community" and ownerId 12 give the key "community/12", and null
        // parts appear as "null" in the key.
        val owner = "${command.ownerType}/${command.ownerId}"
        val kept = auditConfigs[owner]
        // With forceRefresh set, a kept value is ignored and the server is asked again.
        if (kept != null && !forceRefresh) {
            emit(Result.success(kept))
        } else {
            // first() suspends until aclinkFlow emits once and uses only that result.
            val result = aclinkFlow<GetPhotoAuditConfigRestResponse>(application, "/evh/dooraccess/getPhotoAuditConfig", command).first()
            // Only a success replaces the kept entry; a failure is still emitted but leaves any
            // earlier value in the map.
            result.getOrNull()?.let { auditConfigs[owner] = it }
            emit(result)
        }
    }

    fun findUserByPhoneNumber(application: Application, command: FindUserByPhoneCommand): LiveData<Result<FindUserByPhoneRestResponse>> =
        aclinkLiveData(application, "/evh/dooraccess/findUserByPhone", command)

    fun emptyPhotoInfo(application: Application, command: EmptyPhotoInfoByUserIdCommand): LiveData<Result<StringRestResponse>> =
        aclinkLiveData(application, "/evh/dooraccess/emptyPhotoInfoByUserId", command)
}
