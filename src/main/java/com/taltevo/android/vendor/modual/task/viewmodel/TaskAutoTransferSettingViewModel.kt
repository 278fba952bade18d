/*
 * Backs the auto-transfer rule settings screen: loading, creating, updating and deleting the rule,
 * plus looking up archive contacts. Each operation passes the repository a private RestState
 * LiveData and a private Result LiveData, and the view observes their read-only public copies.
 * init must run before any request, because it gives the organization id both to this class and to
 * the transfer repository. The contact lookup reads the copy stored here. Both repositories have
 * their requests cancelled when the ViewModel is cleared.
 */
package com.taltevo.android.vendor.modual.task.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.taltevo.android.vendor.modual.task.repository.ContactRepository
import com.taltevo.android.vendor.modual.task.repository.TaskAutoTransferRepository
import com.taltevo.android.volley.vendor.RestRequestBase.RestState
import com.taltevo.rest.generaltask.TaskTransferRuleDTO

class TaskAutoTransferSettingViewModel(application : Application) : AndroidViewModel(application) {

    /**
     * Null until init is called, and passed to the contact lookup unchanged.
     */
    private var organizationId:Long? = null

    private val repository =  TaskAutoTransferRepository()

    private val _getTransferRuleStateLiveData = MutableLiveData<RestState>()
    val getTransferRuleStateLiveData: LiveData<RestState> = _getTransferRuleStateLiveData
    /**
     * Each result LiveData is typed Result<Any>, so observers must cast any payload they need.
     */
    private val _getTransferRuleResultLiveData = MutableLiveData<Result<Any>>()
    val getTransferRuleResultLiveData: LiveData<Result<Any>> = _getTransferRuleResultLiveData

    /**
     * Passed to the repository by getTransferRule and not assigned anywhere else in this class.
     * deleteTransferRule reads its id.
     */
    private val _taskTransferRuleLiveData = MutableLiveData<TaskTransferRuleDTO>()
    val taskTransferRuleLiveData: LiveData<TaskTransferRuleDTO> = _taskTransferRuleLiveData

    private val _deleteTransferRuleStateLiveData = MutableLiveData<RestState>()
    val deleteTransferRuleStateLiveData: LiveData<RestState> = _deleteTransferRuleStateLiveData
    private val _deleteTransferRuleResultLiveData = MutableLiveData<Result<Any>>()
    val deleteTransferRuleResultLiveData: LiveData<Result<Any>> = _deleteTransferRuleResultLiveData

    private val _createTransferRuleStateLiveData = MutableLiveData<RestState>()
    val createTransferRuleStateLiveData: LiveData<RestState> = _createTransferRuleStateLiveData
    private val _createTransferRuleResultLiveData = MutableLiveData<Result<Any>>()
    val createTransferRuleResultLiveData: LiveData<Result<Any>> = _createTransferRuleResultLiveData

    private val _updateTransferRuleStateLiveData = MutableLiveData<RestState>()
    val updateTransferRuleStateLiveData: LiveData<RestState> = _updateTransferRuleStateLiveData
    private val _updateTransferRuleResultLiveData = MutableLiveData<Result<Any>>()
    val updateTransferRuleResultLiveData: LiveData<Result<Any>> = _updateTransferRuleResultLiveData

    private val _findArchivesContactStateLiveData = MutableLiveData<RestState>()
    val findArchivesContactStateLiveData: LiveData<RestState> = _findArchivesContactStateLiveData
    private val _findArchivesContactResultLiveData = MutableLiveData<Result<Any>>()
    val findArchivesContactResultLiveData: LiveData<Result<Any>> = _findArchivesContactResultLiveData

    private val contactRepository = ContactRepository()

    /**
     * Calling this again replaces the id in both places. Requests that were already started are
     * not affected.
     */
    fun init(organizationId: Long?){
        this.organizationId = organizationId

        repository.organizationId = organizationId
    }


    fun getTransferRule() {
        repository.getTransferRule(_taskTransferRuleLiveData, _getTransferRuleStateLiveData, _getTransferRuleResultLiveData)
    }

    fun deleteTransferRule() {
        // If no rule has been loaded, the id is null and is passed to the repository as null.
        repository.deleteTransferRule(_taskTransferRuleLiveData.value?.id, _deleteTransferRuleStateLiveData, _deleteTransferRuleResultLiveData)
    }


    /**
     * Times and target user are forwarded unchecked, and any of the first three may be null.
     */
    fun createTransferRule(beginTime: Long?, endTime: Long?, toUid: Long?, toUserName: String){
        repository.createTransferRule(beginTime, endTime, toUid, toUserName, _createTransferRuleStateLiveData, _createTransferRuleResultLiveData)

    }

    /**
     * The whole DTO is forwarded, so the caller must fill every field the update needs.
     */
    fun updateTransferRule(ruleDto: TaskTransferRuleDTO){
        repository.updateTransferRule(ruleDto, _updateTransferRuleStateLiveData, _updateTransferRuleResultLiveData)

    }

    fun findArchivesContact() {
        // Uses the id stored by init, which is null if init was never called.
        contactRepository.findArchivesContact(organizationId, _findArchivesContactStateLiveData, _findArchivesContactResultLiveData)

    }

    override fun onCleared() {
        // Both repositories are cancelled because the contact lookup runs on its own repository.
        repository.cancelAllRequest()
        contactRepository.cancelAllRequest()
        super.onCleared()
    }

}
