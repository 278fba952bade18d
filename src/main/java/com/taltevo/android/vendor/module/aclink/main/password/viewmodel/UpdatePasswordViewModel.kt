/*
 * Runs two independent request chains for changing a password. checkCode sends a CheckCodeCommand,
 * and getResult exposes the unwrapped response. updatePassword sends a YunDing update, and resp
 * exposes its response. Each call replaces the previous command, so only the latest request is
 * observed, and a failed result surfaces as null.
 */
package com.taltevo.android.vendor.module.aclink.main.password.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.taltevo.aclink.rest.aclink.yunding.CheckCodeCommand
import com.taltevo.aclink.rest.aclink.yunding.CheckCodeResponse
import com.taltevo.aclink.rest.aclink.yunding.CheckCodeRestResponse
import com.taltevo.aclink.rest.aclink.yunding.YunDingUpdateCodeCommand
import com.taltevo.aclink.rest.aclink.yunding.YunDingUpdateCodeResponse
import com.taltevo.aclink.rest.aclink.yunding.YundingUpdateCodeRestResponse
import com.taltevo.android.vendor.module.aclink.main.password.repository.PasswordDataRepository

class UpdatePasswordViewModel(application: Application) : AndroidViewModel(application) {

    private val _cmd = MutableLiveData<CheckCodeCommand>()
    /**
     * Every new command starts a fresh repository flow, turned into LiveData.
     */
    private val _resource: LiveData<Result<CheckCodeRestResponse>> = _cmd.switchMap { PasswordDataRepository.checkPwd(application, it).asLiveData() }
    private val _result: LiveData<CheckCodeResponse?>
    = _resource.switchMap {
        liveData {
            emit(it.getOrNull()?.response)
        }
    }

    /**
     * 验证新密码
     */
    fun checkCode(checkCode: String, authId: Long) {
        // Setting the command is what starts the check; the result arrives later through
        // getResult.
        _cmd.value = CheckCodeCommand().apply {
            this.checkCode = checkCode
            this.authId = authId
        }
    }

    fun getResult() = _result

    private val _command = MutableLiveData<YunDingUpdateCodeCommand>()
    private val _response: LiveData<Result<YundingUpdateCodeRestResponse>> = _command.switchMap { PasswordDataRepository.yunDingUpdateCode(application, it).asLiveData() }
    private val _resp: LiveData<YunDingUpdateCodeResponse?>
    = _response.switchMap {
        liveData<YunDingUpdateCodeResponse?> { emit(it.getOrNull()?.response) }
    }

    /**
     * 修改密码
     */
    fun updatePassword(authId: Long, password: String) {
        // Stored as the command value, which both starts the request and lets password read it
        // back.
        _command.value = YunDingUpdateCodeCommand().apply {
            this.authId = authId
            this.password = password
        }
    }

    /**
     * Returns the password from the last updatePassword call, whether or not the request
     * succeeded, or "" before any call.
     */
    val password: String
        get() = _command.value?.password ?: ""

    val resp: LiveData<YunDingUpdateCodeResponse?>
        get() = _resp
}
