/*
 * Issues the get, create, update and delete requests for task auto-transfer rules, and reports
 * each outcome through LiveData objects the caller passes in. Each method builds a command,
 * attaches an anonymous RestCallback and registers the call with RestRequestManager, using this
 * repository as the tag. cancelAllRequest later cancels every call registered under that tag.
 * Every state change goes to stateLiveData, and the final outcome goes to resultLiveData. Because
 * the callbacks assign LiveData.value, they must run on the main thread.
 */
package com.taltevo.android.vendor.modual.task.repository

import androidx.lifecycle.MutableLiveData

import com.taltevo.android.app.TaltevoApp
import com.taltevo.android.app.mmkv.UserInfoCache
import com.taltevo.android.vendor.modual.task.rest.CreateTaskTransferRuleRequest
import com.taltevo.android.vendor.modual.task.rest.DeleteTaskTransferRuleRequest
import com.taltevo.android.vendor.modual.task.rest.GetTaskTransferRuleRequest
import com.taltevo.android.vendor.modual.task.rest.GetTaskTransferRuleRestResponse
import com.taltevo.android.vendor.modual.task.rest.UpdateTaskTransferRuleRequest
import com.taltevo.android.volley.vendor.RestCallback
import com.taltevo.android.volley.vendor.RestRequestBase
import com.taltevo.android.volley.vendor.impl.RestRequestManager
import com.taltevo.rest.RestResponseBase
import com.taltevo.rest.generaltask.EditTaskTransferRuleCommand
import com.taltevo.rest.generaltask.GetTaskTransferRuleCommand
import com.taltevo.rest.generaltask.TaskTransferRuleDTO

import kotlin.Result

/**
 * 任务自动转交规则
 */
class TaskAutoTransferRepository {
    /**
     * Read at call time by getTransferRule and createTransferRule, and sent as null if not set
     * first. Update takes the organization from the DTO instead, and delete sends none.
     */
    var organizationId:Long? = null

    /**
     * A loaded rule goes to ruleLiveData and, as the success (null when there is none), to
     * resultLiveData; errors go to resultLiveData.
     */
    fun getTransferRule(ruleLiveData: MutableLiveData<TaskTransferRuleDTO>, stateLiveData: MutableLiveData<RestRequestBase.RestState>, resultLiveData: MutableLiveData<Result<Any>>){
        val cmd = GetTaskTransferRuleCommand()
        cmd.fromUid = UserInfoCache.getUid()
        cmd.namespaceId = TaltevoApp.getBaseConfig().namespace
        cmd.organizationId = this.organizationId
        val request = GetTaskTransferRuleRequest(TaltevoApp.getContext(), cmd)
        request.restCallback = object : RestCallback {
            override fun onRestComplete(request: RestRequestBase, response: RestResponseBase?): Boolean {
                // A safe cast: a different response type, or an empty body, sets the rule to null
                // rather than throwing.
                ruleLiveData.value = (response as? GetTaskTransferRuleRestResponse)?.response
                // The cast lets a Result that may hold null sit in a Result<Any> LiveData.
                // Observers must therefore treat the success value as nullable.
                @Suppress("UNCHECKED_CAST")
                resultLiveData.value = Result.success<Any?>(ruleLiveData.value) as Result<Any>
                return true
            }

            override fun onRestError(request: RestRequestBase, errCode: Int, errDesc: String?): Boolean {
                // Only the description is kept, and it may be null. The error code is dropped,
                // unlike the channel-based callbacks.
                resultLiveData.value = Result.failure(Exception(errDesc))
                return true
            }

            override fun onRestStateChanged(request: RestRequestBase, state: RestRequestBase.RestState?) {
                // Every state, QUIT included, is forwarded unfiltered, with no connectivity check.
                stateLiveData.value = state
            }
        }
        // Registering with this as the tag is what makes cancelAllRequest reach this call.
        RestRequestManager.addRequest(request.call(),this)
    }

    /**
     * The sender is always the cached current user, and beginTime and endTime are sent without any
     * ordering check.
     */
    fun createTransferRule(beginTime: Long?, endTime: Long?, toUid:Long?, toUserName:String, stateLiveData: MutableLiveData<RestRequestBase.RestState>, resultLiveData: MutableLiveData<Result<Any>>){
        val cmd = EditTaskTransferRuleCommand()
        cmd.fromUid = UserInfoCache.getUid()
        cmd.toUid = toUid
        cmd.toUserName = toUserName
        cmd.namespaceId = TaltevoApp.getBaseConfig().namespace
        cmd.organizationId = this.organizationId
        cmd.beginTime = beginTime
        cmd.endTime = endTime
        val request = CreateTaskTransferRuleRequest(TaltevoApp.getContext(), cmd)
        request.restCallback = object : RestCallback {
            override fun onRestComplete(request: RestRequestBase, response: RestResponseBase?): Boolean {
                // Any completion reports success(true), whatever the response body contains.
                resultLiveData.value = Result.success(true)
                return true
            }

            override fun onRestError(request: RestRequestBase, errCode: Int, errDesc: String?): Boolean {
                resultLiveData.value = Result.failure(Exception(errDesc))
                return true
            }

            override fun onRestStateChanged(request: RestRequestBase, state: RestRequestBase.RestState?) {
                stateLiveData.value = state
            }
        }
        RestRequestManager.addRequest(request.call(),this)
    }

    fun updateTransferRule(ruleDto: TaskTransferRuleDTO, stateLiveData: MutableLiveData<RestRequestBase.RestState>, resultLiveData: MutableLiveData<Result<Any>>){
        val cmd = EditTaskTransferRuleCommand()
        // Every field comes from the DTO, so the rule keeps its stored sender and organization
        // rather than the current user or organizationId.
        cmd.id = ruleDto.id
        cmd.namespaceId = ruleDto.namespaceId
        cmd.organizationId = ruleDto.organizationId
        cmd.fromUid = ruleDto.fromUid
        cmd.toUid = ruleDto.toUid
        cmd.toUserName = ruleDto.toUserName
        cmd.beginTime = ruleDto.beginTime
        cmd.endTime = ruleDto.endTime
        val request = UpdateTaskTransferRuleRequest(TaltevoApp.getContext(), cmd)
        request.restCallback = object : RestCallback {
            override fun onRestComplete(request: RestRequestBase, response: RestResponseBase?): Boolean {
                resultLiveData.value = Result.success(true)
                return true
            }

            override fun onRestError(request: RestRequestBase, errCode: Int, errDesc: String?): Boolean {
                resultLiveData.value = Result.failure(Exception(errDesc))
                return true
            }

            override fun onRestStateChanged(request: RestRequestBase, state: RestRequestBase.RestState?) {
                stateLiveData.value = state
            }
        }
        RestRequestManager.addRequest(request.call(),this)
    }

    fun deleteTransferRule(ruleId:Long?, stateLiveData: MutableLiveData<RestRequestBase.RestState>, resultLiveData: MutableLiveData<Result<Any>>){
        val cmd = EditTaskTransferRuleCommand()
        // Only the id is set, and a null ruleId is sent as is.
        cmd.id = ruleId
        val request = DeleteTaskTransferRuleRequest(TaltevoApp.getContext(), cmd)
        request.restCallback = object : RestCallback {
            override fun onRestComplete(request: RestRequestBase, response: RestResponseBase?): Boolean {
                resultLiveData.value = Result.success(true)
                return true
            }

            override fun onRestError(request: RestRequestBase, errCode: Int, errDesc: String?): Boolean {
                resultLiveData.value = Result.failure(Exception(errDesc))
                return true
            }

            override fun onRestStateChanged(request: RestRequestBase, state: RestRequestBase.RestState?) {
                stateLiveData.value = state
            }
        }
        RestRequestManager.addRequest(request.call(),this)
    }

    fun cancelAllRequest(){
        // Cancels the requests from all four methods at once, since all of them share the same
        // tag.
        RestRequestManager.cancelAll(this)
    }
 }
