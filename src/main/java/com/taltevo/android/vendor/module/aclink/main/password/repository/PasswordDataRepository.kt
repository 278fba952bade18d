package com.taltevo.android.vendor.module.aclink.main.password.repository

import android.app.Application
import com.taltevo.aclink.rest.aclink.ListDoorAccessPasswordsRestResponse
import com.taltevo.aclink.rest.aclink.yunding.CheckCodeCommand
import com.taltevo.aclink.rest.aclink.yunding.CheckCodeRestResponse
import com.taltevo.aclink.rest.aclink.yunding.YunDingUpdateCodeCommand
import com.taltevo.aclink.rest.aclink.yunding.YundingUpdateCodeRestResponse
import com.taltevo.android.vendor.module.aclink.main.password.viewmodel.ListDoorAccessPasswordsComand
import com.taltevo.android.vendor.module.aclink.util.aclinkFlow
import kotlinx.coroutines.flow.Flow

/** The door passwords of the signed-in user's code locks. */
object PasswordDataRepository {

    /** Sets the lock's code to the command's password, or to a new code the server makes when none is given. */
    fun yunDingUpdateCode(application: Application, command: YunDingUpdateCodeCommand): Flow<Result<YundingUpdateCodeRestResponse>> =
        aclinkFlow(application, "/evh/dooraccess/yunDingUpdateCode", command)

    /** Checks that a new code can be set on the lock. */
    fun checkPwd(application: Application, command: CheckCodeCommand): Flow<Result<CheckCodeRestResponse>> =
        aclinkFlow(application, "/evh/dooraccess/checkCode", command)

    fun getDoorAccessPasswords(application: Application, command: ListDoorAccessPasswordsComand): Flow<Result<ListDoorAccessPasswordsRestResponse?>> =
        aclinkFlow<ListDoorAccessPasswordsRestResponse>(application, "/evh/dooraccess/listDoorAccessPasswords", command)
}
