package com.taltevo.android.vendor.module.aclink.main.setting

import android.app.Application
import com.taltevo.aclink.rest.aclink.AclinkDeleteByIdCommand
import com.taltevo.android.vendor.module.aclink.util.aclinkFlow
import com.taltevo.rest.RestResponseBase
import kotlinx.coroutines.flow.Flow

/** The temporary authorizations that the user granted. */
object DataRepository {

    /** Revokes a temporary authorization. */
    fun deleteDoorAuth(application: Application, command: AclinkDeleteByIdCommand): Flow<Result<RestResponseBase>> =
        aclinkFlow(application, "/evh/dooraccess/deleteDoorAuth", command)
}
