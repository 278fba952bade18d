/*
 * Fetches the temporary authorizations a user granted and the user's open-door log, and formats an
 * authorization's fields for a detail screen. AclinkRequest joins its base path with a fixed
 * endpoint and suspends until the first answer, while the log call returns LiveData instead. The
 * DoorAuthDTO extensions turn blank text into a shared "unset" string and millisecond times into
 * date text.
 */
package com.taltevo.android.vendor.module.aclink.main.setting.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import com.taltevo.aclink.rest.aclink.DoorAuthDTO
import com.taltevo.aclink.rest.aclink.ListDoorAuthCommand
import com.taltevo.aclink.rest.aclink.QueryLogsByUserIdRestResponse
import com.taltevo.android.utils.DateUtils
import com.taltevo.android.vendor.module.aclink.R
import com.taltevo.android.vendor.module.aclink.main.ecard.rest.QueryLogsByUserIdRequest
import com.taltevo.android.vendor.module.aclink.util.aclinkFlow
import com.taltevo.rest.RestResponseBase
import kotlinx.coroutines.flow.first
import java.util.Date

/** The server parts that door-access calls go to. */
enum class AclinkAddressSpace(val restUrl: String) {
    /**
     * restUrl is the base that AclinkRequest appends endpoint names to; for example, aclink gives
     * /evh/dooraccess/listAuthHistory.
     */
    aclink("/evh/dooraccess")
}

/** Calls of one address space. */
class AclinkRequest(val context: Context, val restUrl: String) {

    /** The temporary authorizations that the command's user granted, one page; waits for the answer. */
    suspend inline fun <reified T : RestResponseBase> list(command: ListDoorAuthCommand): Result<T> =
        aclinkFlow<T>(context, "$restUrl/listAuthHistory", command).first()
}

/** The command's user's open-door log, one page. */
fun aclinkLogQueryByUserIdLocalAndNetwork(application: Application, command: ListDoorAuthCommand): LiveData<Result<QueryLogsByUserIdRestResponse>> =
    QueryLogsByUserIdRequest(application, command).asLiveData()

/**
 * Null, empty and whitespace-only text all fall back to the "unset" string, so a detail row is
 * never blank.
 */
private fun orUnset(context: Context, text: String?): String =
    if (text.isNullOrBlank()) context.getString(R.string.aclink_auth_unset) else text

/**
 * Times are epoch milliseconds, and a null time reaches DateUtils as a null Date.
 */
private fun formatTime(time: Long?): String = DateUtils.changeDate2String3(time?.let { Date(it) })

fun DoorAuthDTO.detailAuthNickname(context: Context): String = orUnset(context, nickname)

fun DoorAuthDTO.detailAuthPhone(context: Context): String = orUnset(context, phone)

fun DoorAuthDTO.detailAuthDoorName(context: Context): String = orUnset(context, doorName)

fun DoorAuthDTO.detailAuthDesc(context: Context): String = orUnset(context, description)

fun DoorAuthDTO.detailAuthAuthMethod(context: Context): String = orUnset(context, authMethod)

fun DoorAuthDTO.detailAuthStartTime(): String = formatTime(validFromMs)

fun DoorAuthDTO.detailAuthEndTime(): String = formatTime(validEndMs)

/** How many times the authorization opens the door, 0 for no limit. */
fun DoorAuthDTO.detailAuthCount(): Int = totalAuthAmount ?: 0

/**
 * Only a notice value of 1 counts as true; null or any other value gives false.
 */
fun DoorAuthDTO.detailAuthNotice(): Boolean = notice?.toInt() == 1
