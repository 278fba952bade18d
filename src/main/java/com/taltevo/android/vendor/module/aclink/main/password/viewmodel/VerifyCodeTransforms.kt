package com.taltevo.android.vendor.module.aclink.main.password.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.taltevo.aclink.rest.aclink.yunding.CheckVerifyCodeCommand
import com.taltevo.aclink.rest.aclink.yunding.CheckVerifyCodeResponse
import com.taltevo.aclink.rest.aclink.yunding.CheckVerifyCodeRestResponse
import com.taltevo.aclink.rest.aclink.yunding.SendVerifyCodeResponse
import com.taltevo.aclink.rest.aclink.yunding.SendVerifyCodeRestResponse
import com.taltevo.android.vendor.module.aclink.util.aclinkLiveData

/** One page of the code locks' passwords. */
class ListDoorAccessPasswordsComand {
    var pageAnchor: Long? = null
    var namespaceId: Int = 0
}

/** Sends an SMS verify code to the signed-in user's phone. */
fun sendTriggerTransform(application: Application): (Boolean) -> LiveData<Result<SendVerifyCodeRestResponse>> = {
    aclinkLiveData(application, "/evh/dooraccess/sendVerifyCode", null)
}

/** The sent code's answer; a failed send gives null. */
fun resourceTransform(): (Result<SendVerifyCodeRestResponse>) -> LiveData<SendVerifyCodeResponse> = {
    MutableLiveData(it.getOrNull()?.response)
}

fun checkTransform(application: Application): (CheckVerifyCodeCommand) -> LiveData<Result<CheckVerifyCodeRestResponse>> = {
    aclinkLiveData(application, "/evh/dooraccess/checkVerifyCode", it)
}

/** The check's answer; a refused code gives null. */
fun checkResourceTransform(): (Result<CheckVerifyCodeRestResponse>) -> LiveData<CheckVerifyCodeResponse> = {
    MutableLiveData(it.getOrNull()?.response)
}
