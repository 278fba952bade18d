/*
 * Runs two separate verification-code flows, one to send a code and one to check it. Each flow has
 * its own MutableLiveData input, which a switchMap turns into a Result source and a second
 * switchMap turns into the response the UI observes. A caller starts the send flow with refresh
 * and the check flow with checkVerifyCode. Nothing runs until result or checkResult is observed,
 * because a switchMap follows its source only while it has an active observer.
 */
package com.taltevo.android.vendor.module.aclink.main.password.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.taltevo.aclink.rest.aclink.yunding.CheckVerifyCodeCommand
import com.taltevo.aclink.rest.aclink.yunding.CheckVerifyCodeResponse
import com.taltevo.aclink.rest.aclink.yunding.CheckVerifyCodeRestResponse
import com.taltevo.aclink.rest.aclink.yunding.SendVerifyCodeResponse
import com.taltevo.aclink.rest.aclink.yunding.SendVerifyCodeRestResponse
import kotlin.Result

class VerifyCodeViewModel(application: Application) : AndroidViewModel(application) {

    /*************************************************************
    *****************************发送验证码**************************
     *************************************************************/

    private val sendTrigger = MutableLiveData<Boolean>()
    /**
     * Each new trigger value replaces the earlier inner source, so an unfinished Result from an
     * earlier refresh is no longer passed on.
     */
    private val _resource: LiveData<Result<SendVerifyCodeRestResponse>> = sendTrigger.switchMap(sendTriggerTransform(application))
    private val _result: LiveData<SendVerifyCodeResponse> = _resource.switchMap(resourceTransform())

    fun refresh(forceSend: Boolean = false) {
        // This uses setValue, so it must be called on the main thread.
        sendTrigger.value = forceSend
    }

    val result: LiveData<SendVerifyCodeResponse>
        get() = _result

    /*************************************************************
    *****************************校验验证码*************************
     *************************************************************/

    private val _cmd = MutableLiveData<CheckVerifyCodeCommand>()
    private val _checkResource: LiveData<Result<CheckVerifyCodeRestResponse>> =
        _cmd.switchMap(checkTransform(application))
    private val _checkResult: LiveData<CheckVerifyCodeResponse> =
        _checkResource.switchMap(checkResourceTransform())

    /**
     * The command is built fresh on every call and only its code field is set. Any other field
     * keeps whatever value CheckVerifyCodeCommand's constructor gives it.
     */
    fun checkVerifyCode(verifyCode: String) {
        val checkVerifyCodeCommand =
            CheckVerifyCodeCommand().apply {
                code = verifyCode
            }
        // Setting a new command swaps the inner source of _checkResource. Only the latest check's
        // outcome reaches checkResult.
        _cmd.value = checkVerifyCodeCommand
    }

    val checkResult: LiveData<CheckVerifyCodeResponse>
        get() = _checkResult
}
