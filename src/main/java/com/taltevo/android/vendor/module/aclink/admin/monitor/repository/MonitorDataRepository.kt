/*
 * Turns the monitor screen's arguments into requests. Three calls return a Flow from aclinkFlow,
 * and the privilege check returns LiveData from aclinkLiveData. listCurrentVideo and
 * checkMonitorPrivilege build command objects from their parameters, while changeAlarmStatus sends
 * a plain map.
 */
package com.taltevo.android.vendor.module.aclink.admin.monitor.repository

import android.app.Application
import androidx.lifecycle.LiveData
import com.taltevo.aclink.rest.aclink.CheckAclinkPrivilegeCommand
import com.taltevo.aclink.rest.aclink.CheckMonitorPrivilegeRestResponse
import com.taltevo.aclink.rest.aclink.ListCameraLabelCommand
import com.taltevo.aclink.rest.aclink.ListCurrentVideoCommand
import com.taltevo.aclink.rest.aclink.ListCurrentVideoRestResponse
import com.taltevo.aclink.rest.aclink.monitor.MonitorListLabelsRestResponse
import com.taltevo.android.vendor.module.aclink.util.aclinkFlow
import com.taltevo.android.vendor.module.aclink.util.aclinkLiveData
import com.taltevo.rest.StringRestResponse
import kotlinx.coroutines.flow.Flow

/** The camera monitor's calls: labels, live videos, the alarm switch and the viewing privilege. */
object MonitorDataRepository {

    fun listLabels(application: Application, command: ListCameraLabelCommand): Flow<Result<MonitorListLabelsRestResponse>> =
        aclinkFlow(application, "/evh/dooraccess/listCameraLabels", command)

    /**
     * The body is a one-entry map under the key "status"; a null status is put into the map as
     * null.
     */
    fun changeAlarmStatus(application: Application, status: Byte?): Flow<Result<StringRestResponse>> =
        aclinkFlow(application, "/evh/dooraccess/changeAlarmStatus", mapOf("status" to status))

    fun listCurrentVideo(application: Application, keyWord: String?, cameraId: Long?, status: Byte?, labelId: Long?): Flow<Result<ListCurrentVideoRestResponse>> =
        aclinkFlow(application, "/evh/dooraccess/listCurrentVideo", ListCurrentVideoCommand().also {
            it.keyWord = keyWord
            it.cameraId = cameraId
            it.status = status
            it.labelId = labelId
        })

    /**
     * Returns LiveData rather than Flow, so callers observe this result instead of collecting it.
     */
    fun checkMonitorPrivilege(application: Application, appId: Long?, privilegeType: String?): LiveData<Result<CheckMonitorPrivilegeRestResponse>> =
        aclinkLiveData(application, "/evh/dooraccess/checkMonitorPrivilege", CheckAclinkPrivilegeCommand().also {
            it.appId = appId
            it.privilegeType = privilegeType
        })
}
