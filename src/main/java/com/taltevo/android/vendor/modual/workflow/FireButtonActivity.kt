/*
 * Collects the input for one workflow button press (a text reason or remark, image and file
 * attachments, a handler or transfer target, a next branch or a reject node) and sends it as a
 * FlowFireButtonCommand. The FlowCaseFireBean read from the intent decides which sections initData
 * shows and which inputs checkSubmit requires. Input changes call invalidateOptionsMenu, and
 * onInitZlNavigation sets the confirm item's enabled state from checkSubmit. Choices come back
 * through onActivityResult, the selectProcessorResult launcher and onRestComplete, which fill the
 * shared mChosenSel and mChosenNodeId/Name/Level fields that fireButton reads when confirm is
 * tapped. The three onRest callbacks dispatch on request.id and report back with setResult before
 * finishing.
 */
package com.taltevo.android.vendor.modual.workflow

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.taltevo.android.R
import com.taltevo.android.app.mmkv.UserInfoCache
import com.taltevo.android.base.BaseFragmentActivity
import com.taltevo.android.databinding.ActivityTaskManagmentFirebuttonBinding
import com.taltevo.android.modual.form.ui.usefulexpressions.SelectUsefulExpressionsPanelFragment
import com.taltevo.android.oa.contacts.v7.ContactsTempData
import com.taltevo.android.oa.contacts.v7.models.OAContactsSelectParameter
import com.taltevo.android.oa.contacts.v7.models.select.OAContactsItem
import com.taltevo.android.oa.contacts.v7.models.select.OAContactsItemType
import com.taltevo.android.oa.contacts.v7.pages.OAContactsDepartmentSelectActivity
import com.taltevo.android.oa.contacts.v7.pages.OAContactsJobPositionDepartmentSelectActivity
import com.taltevo.android.oa.contacts.v7.pages.OAContactsSelectActivity
import com.taltevo.android.oa.contacts.v7.utils.ContactDataConvertor
import com.taltevo.android.rest.org.FindArchivesContactRequest
import com.taltevo.android.sdk.widget.MildClickListener
import com.taltevo.android.sdk.widget.dialog.BottomDialog
import com.taltevo.android.sdk.widget.dialog.BottomDialogItem
import com.taltevo.android.sdk.widget.navigation.ZlNavigationBar
import com.taltevo.android.sdk.widget.panel.dialog.PanelHalfDialog
import com.taltevo.android.sdk.widget.upload.BaseUploadView
import com.taltevo.android.sdk.widget.upload.FileUploadView
import com.taltevo.android.sdk.widget.upload.ImageUploadView
import com.taltevo.android.utils.Utils
import com.taltevo.android.utils.ValidatorUtil
import com.taltevo.android.utils.manager.ToastManager
import com.taltevo.android.vendor.modual.workflow.adapter.provider.node.FlowUserItemNode
import com.taltevo.android.vendor.modual.workflow.fragment.ChooseAheadFlowNodeFragment
import com.taltevo.android.vendor.modual.workflow.module.FlowCaseFireBean
import com.taltevo.android.vendor.modual.workflow.rest.FireButtonRequest
import com.taltevo.android.vendor.modual.workflow.rest.ListAheadFlowNodesRequest
import com.taltevo.android.volley.vendor.RestCallback
import com.taltevo.android.volley.vendor.RestRequestBase
import com.taltevo.android.volley.vendor.tools.GsonHelper
import com.taltevo.corebase.rest.flow.FlowFireButtonRestResponse
import com.taltevo.corebase.rest.flow.FlowListAheadFlowNodesRestResponse
import com.taltevo.rest.RestResponseBase
import com.taltevo.rest.common.TrueOrFalseFlag
import com.taltevo.rest.flow.FlowAttachments
import com.taltevo.rest.flow.FlowEntitySel
import com.taltevo.rest.flow.FlowEntityType
import com.taltevo.rest.flow.FlowFireButtonCommand
import com.taltevo.rest.flow.FlowNodeDTO
import com.taltevo.rest.flow.FlowNodeRejectType
import com.taltevo.rest.flow.FlowStepType
import com.taltevo.rest.flow.ListAheadFlowNodesCommand
import com.taltevo.rest.neworganization.FindArchivesContactCommand
import com.taltevo.rest.neworganization.FindArchivesContactRestResponse
import com.taltevo.rest.orgmember.dto.SimpleOrgMemberDTO
import com.google.gson.reflect.TypeToken
import org.apache.commons.collections4.CollectionUtils

/**
 * Implements RestCallback itself, so all three requests report back to the onRest methods below,
 * and those methods tell them apart only by the id set on each request.
 */
class FireButtonActivity : BaseFragmentActivity(), RestCallback {

    /**
     * Read once, on first access. If the extra is missing or holds null, an empty FlowCaseFireBean
     * is used instead, and every later read shares that same instance.
     */
    private val mFlowCaseFireBean by lazy {
        (intent?.extras?.getSerializable(KEY_FLOW_CASE_FIRE_BEAN) as FlowCaseFireBean?)
            ?: FlowCaseFireBean()
    }

    /**
     * The handler or transfer entities. The transfer result and the processor result each clear
     * the list before refilling it, so only the latest pick is kept. checkSubmit requires it to be
     * non-empty when needProcessor > 0, and fireButton sends it as entitySel only for
     * TRANSFER_STEP and APPROVE_STEP.
     */
    private val mChosenSel: MutableList<FlowEntitySel> = ArrayList()

    /**
     * Filled by the REST_LIST_AHEAD_FLOW_NODES response. While it is null or empty, the
     * reject-node picker is given the whole bean instead of this list.
     */
    private var mAheadFlowNodeDTOS //可选的驳回节点
            : List<FlowNodeDTO>? = null

    /**
     * Stays null until a contact lookup returns a detailId. The handler click checks it to choose
     * between looking the contact up first and opening the picker directly.
     */
    private var mDetailId: Long? = null //存储查询的detailId

    /**
     * Only the first contact from the picker is kept. It survives later picks, so
     * transferProcessor can pass it back as preselected. It is reset to null when its item type is
     * not person, department or job position.
     */
    private var mTransferSelected: OAContactsItem? = null //转移【处理人】选择的结果

    // 这些节点转交时只能选择人员，分别为“执行”“验收”“跟踪”“回访”，后续有新增的时候需要加到这里
    private var onlySelectPeopleNodes = mutableListOf<String>().apply {
        // Compared with currentNodeCustomNo in transferProcessor. A match opens the person picker
        // directly instead of the bottom dialog that also offers department and position.
        this.add("ticket_execute")
        this.add("ticket_accept")
        this.add("ticket_inspect")
        this.add("ticket_return_visit")
    }

    /**
     * Set to false in initData for REJECT_STEP when gotoNodeType is null or is not
     * PROCESSOR_CHOOSE. The reject node is then fixed: checkSubmit drops its reject-node rule, and
     * fireButton sends nextNodeId and nextNodeLevel as null.
     */
    private var mRejectNodeSelectEnable = true
    /**
     * Shared by the next-branch pick, the reject-node pick and the default from the ahead-node
     * response, so whichever arrives last wins. Null means nothing is chosen, and checkSubmit
     * blocks when a branch is needed and this is null.
     */
    private var mChosenNodeId: Long? = null
    private var mChosenNodeName: String? = null
    /**
     * Sent as nextNodeLevel only for a reject with a selectable node. It falls back to 0 when the
     * result carries no extras.
     */
    private var mChosenNodeLevel: Int = 0
    private lateinit var mImageUploadView: ImageUploadView
    private lateinit var mFileUploadView: FileUploadView
    private var mTitle: String? = null
    /**
     * Lowered to 100 for SUSPEND_STEP in initData. initData runs before initListener, so the
     * counter text and the length filter both use the lowered value.
     */
    private var mLimitCount = 500

    lateinit var mViewBinding: ActivityTaskManagmentFirebuttonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityTaskManagmentFirebuttonBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        // The order matters. initView must create the upload views before initData, because
        // initData may submit at once and fireButton then reads them through getAttachments.
        // initData must run before initListener so the suspend limit is already set.
        parseArgument()
        initView()
        initData()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the two upload views that initView created during onCreate.
        mFileUploadView.onDestroy()
        mImageUploadView.onDestroy()
    }

    override fun onInitZlNavigation(zlNavigationBar: ZlNavigationBar) {
        super.onInitZlNavigation(zlNavigationBar)
        // Id 0 is the confirm item matched in onMenuClick. Its enabled flag reflects checkSubmit
        // at the moment the bar is initialised.
        val menuItem =
            zlNavigationBar.addTextMenuView(0, R.string.button_confirm)
        menuItem.isEnabled = checkSubmit()
    }

    override fun onMenuClick(id: Int): Boolean {
        if (id == 0) {
            hideSoftInputFromWindow()
            fireButton()
            return true
        }
        return super.onMenuClick(id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns early, so every choice made earlier is kept unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_CHOOSE_NODE -> {
                // Bundle.getLong returns 0 for a missing key. So the id becomes null only when the
                // data or its extras are null, and not when just the key is absent.
                mChosenNodeId = data?.extras?.getLong(EXTRA_CHOOSE_NODE_ID)
                mChosenNodeName = data?.extras?.getString(EXTRA_CHOOSE_NODE_NAME)
                // An empty name leaves the old label text in place even though the id has already
                // been replaced.
                if (!TextUtils.isEmpty(mChosenNodeName)) {
                    mViewBinding.handlerSkipName.text = mChosenNodeName
                }
                invalidateOptionsMenu()
            }
            REQUEST_CODE_CHOOSE_AHEAD_NODE -> {
                mChosenNodeId = data?.extras?.getLong(EXTRA_CHOOSE_NODE_ID)
                mChosenNodeName = data?.extras?.getString(EXTRA_CHOOSE_NODE_NAME)
                // The `?: 0` covers a null intent or null extras, because getInt already returns 0
                // for a missing key.
                mChosenNodeLevel = data?.extras?.getInt(EXTRA_CHOOSE_NODE_LEVEL) ?: 0
                if (!TextUtils.isEmpty(mChosenNodeName)) {
                    mViewBinding.handlerRejectNode.text = mChosenNodeName
                }
                invalidateOptionsMenu()
            }
            REQUEST_CODE_CHOOSE_TRANSFER_PROCESSOR -> {
                // The contact pickers return their selection through the static ContactsTempData
                // list, not through the intent. When that list is empty, the previous
                // mTransferSelected stays and is converted again below.
                if (ContactsTempData.selectedContacts.isNotEmpty()) {
                    mTransferSelected = ContactsTempData.selectedContacts[0]
                }
                // Cleared first, so that after this branch the list holds at most one entity, the
                // one for the current mTransferSelected.
                mChosenSel.clear()
                mTransferSelected?.let {
                    // The when yields the label text, and each supported type also appends one
                    // FlowEntitySel. A DEPARTMENT item becomes its org id with
                    // FLOW_DEPARTMENT_MEMBER. A JOB_POSITION puts departmentId in entityId and the
                    // position id in entityIdB.
                    mViewBinding.handlerName.text = when (it.itemType) {
                        OAContactsItemType.PERSON -> {
                            val memberDTO = ContactDataConvertor.toMemberDto(mTransferSelected)
                            if (memberDTO != null) {
                                val sel = FlowEntitySel()
                                sel.entityId = memberDTO.targetId
                                sel.flowEntityType = FlowEntityType.FLOW_USER.code
                                mChosenSel.add(sel)
                            }
                            memberDTO?.contactName
                        }
                        OAContactsItemType.DEPARTMENT -> {
                            val orgDTO = ContactDataConvertor.toOrgDto(mTransferSelected)
                            if (orgDTO != null) {
                                val sel = FlowEntitySel()
                                sel.entityId = orgDTO.id
                                sel.flowEntityType = FlowEntityType.FLOW_DEPARTMENT_MEMBER.code
                                mChosenSel.add(sel)
                            }
                            orgDTO?.name
                        }
                        OAContactsItemType.JOB_POSITION -> {
                            val dto = ContactDataConvertor.toJobPositionDto(mTransferSelected)
                            if (dto != null) {
                                val sel = FlowEntitySel()
                                sel.entityId = dto.departmentId
                                sel.entityIdB = dto.id
                                sel.flowEntityType = FlowEntityType.FLOW_JOB_POSITION_MEMBER.code
                                mChosenSel.add(sel)
                            }
                            dto?.name
                        }
                        else -> {
                            // An unsupported item type drops the selection, sets the label to null
                            // and leaves mChosenSel empty.
                            mTransferSelected = null
                            null
                        }
                    }
                }
                invalidateOptionsMenu()
            }
            else -> {}
        }
    }

    /**
     * JSON of the last processor selection. It is handed back to NextSectionHandllerActivity on
     * the next click, and each OK result replaces it.
     */
    private var mJsonData: String? = null

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val selectProcessorResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        if(result.resultCode == Activity.RESULT_OK && result.data != null){
            val data = result.data
            mJsonData = data?.getStringExtra("selectedList")
            // The TypeToken keeps the generic List<FlowUserItemNode> type, so Gson builds
            // FlowUserItemNode elements.
            val selectedList: List<FlowUserItemNode> = GsonHelper.fromJson<List<FlowUserItemNode>>(mJsonData, object:
                TypeToken<List<FlowUserItemNode>>(){}.type)
            // Builds a comma-separated label while turning each node into an entity. Titles A, B,
            // C give "A,B,C", with no trailing comma after the last one.
            val builder = StringBuilder()
            mChosenSel.clear()
            if (CollectionUtils.isNotEmpty(selectedList)) {
                for (i in selectedList.indices) {
                    val sel = FlowEntitySel()
                    sel.entityId = selectedList[i]?.id
                    sel.flowEntityType = selectedList[i]?.entityType?.code
                    mChosenSel.add(sel)
                    if (i != selectedList.size - 1) {
                        builder.append(selectedList[i]?.title).append(",")
                    }else{
                        builder.append(selectedList[i]?.title)
                    }
                }
            }
            // Set even when the list is empty, which clears any earlier label.
            mViewBinding.handlerName.text = builder.toString()
            invalidateOptionsMenu()
        }
    }

    private fun parseArgument() {
        mTitle = intent.extras?.getString(TITLE)
    }

    private fun initView() {
        // A change to the upload list re-evaluates confirm, because for COMMENT_STEP attachments
        // alone can satisfy checkSubmit.
        mImageUploadView = ImageUploadView(this@FireButtonActivity, mViewBinding.layoutImage).apply {
            setCallback(object : BaseUploadView.Callback {
                override fun onChangeList() {
                    invalidateOptionsMenu()
                }
            })
        }
        mViewBinding.layoutImage.addView(mImageUploadView.createView())

        mFileUploadView = FileUploadView(this@FireButtonActivity, mViewBinding.layoutFile).apply {
            setLimitSize(5)
            setCallback(object : BaseUploadView.Callback {
                override fun onChangeList() {
                    invalidateOptionsMenu()
                }
            })
        }
        mViewBinding.layoutFile.addView(mFileUploadView.createView())

        // The useful-expressions button is shown only when idiomsEnabled equals the TRUE code and
        // the step is one of these five types. Otherwise its layout visibility is left unchanged.
        if (TrueOrFalseFlag.TRUE.code == mFlowCaseFireBean.idiomsEnabled) {
            when (mFlowCaseFireBean.flowStepType) {
                FlowStepType.APPROVE_STEP,
                FlowStepType.ABSORT_STEP,
                FlowStepType.TRANSFER_STEP,
                FlowStepType.REJECT_STEP,
                FlowStepType.COMMENT_STEP -> {
                    mViewBinding.tvSelectUsefulExpressions.visibility = View.VISIBLE
                }

                else -> {}
            }

        }

    }

    private fun initListener() {
        // Starts the counter at "0" of mLimitCount.
        mViewBinding.tvInputLimit.text = getString(R.string.formater_text_limit,"0", "" + mLimitCount)
        mViewBinding.etEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // With 12 characters typed and a limit of 500, the counter format receives "12"
                // and "500". The menu is then rechecked, because required-text rules depend on the
                // content.
                mViewBinding.tvInputLimit.text =
                    getString(R.string.formater_text_limit, "" + (s?.length ?: 0), "" + mLimitCount)
                invalidateOptionsMenu()
            }
        })
        // Enforces mLimitCount on the text box and uses max_input_char as the message. How
        // characters are counted is decided inside ValidatorUtil.
        ValidatorUtil.lengthFilterIgnoreChineseOrEnglish(
            this@FireButtonActivity,
            mViewBinding.etEditText,
            mLimitCount,
            getString(R.string.max_input_char, mLimitCount)
        )
        // All four clickable areas share one MildClickListener, which dispatches on the view id.
        mViewBinding.handlerContainer.setOnClickListener(mMildClickListener)
        mViewBinding.handlerSkipContainer.setOnClickListener(mMildClickListener)
        mViewBinding.handlerRejectContainer.setOnClickListener(mMildClickListener)
        mViewBinding.tvSelectUsefulExpressions.setOnClickListener(mMildClickListener)
    }

    private fun initData() {

        // needApproval is checked first, and a positive value shows only the text box, whatever
        // the other flags say. Otherwise needProcessor and needSubject pick the rows: for example,
        // needProcessor 1 with needSubject 0 shows only the handler row.
        if (mFlowCaseFireBean.needApproval!! > 0) {
            //审批意见必填
            mViewBinding.handlerContainer.visibility = View.GONE
            mViewBinding.editContainer.visibility = View.VISIBLE
        } else if (mFlowCaseFireBean.needProcessor!! > 0 && mFlowCaseFireBean.needSubject!! > 0
        ) {
            //审批报告和处理人必填
            mViewBinding.handlerContainer.visibility = View.VISIBLE
            mViewBinding.editContainer.visibility = View.VISIBLE
        } else if (mFlowCaseFireBean.needProcessor!! > 0 && mFlowCaseFireBean.needSubject!! <= 0
        ) {
            //审批处理人必填
            mViewBinding.handlerContainer.visibility = View.VISIBLE
            mViewBinding.editContainer.visibility = View.GONE
        } else if (mFlowCaseFireBean.needProcessor!! <= 0 && mFlowCaseFireBean.needSubject!! > 0
        ) {
            //审批报告必填
            mViewBinding.handlerContainer.visibility = View.GONE
            mViewBinding.editContainer.visibility = View.VISIBLE
        } else {
            mViewBinding.handlerContainer.visibility = View.GONE
            mViewBinding.editContainer.visibility = View.GONE
            // With no handler, no text and no branch choice to ask for, the command is sent at
            // once and the activity finishes without showing its form.
            if (mFlowCaseFireBean.needSelectBranch.toInt() == 0) {  //不需要选择下一步节点
                fireButton()
                finish()
            }
        }

        // The branch row depends only on needSelectBranch, separately from the visibility chosen
        // above.
        if (mFlowCaseFireBean.needSelectBranch.toInt() != 0) {
            mViewBinding.handlerSkipContainer.visibility = View.VISIBLE
        } else {
            mViewBinding.handlerSkipContainer.visibility = View.GONE
        }

        when (mFlowCaseFireBean.flowStepType) {
            FlowStepType.APPROVE_STEP -> {
                mViewBinding.handlerTitle.setText(R.string.my_task_selected_handler)
                mViewBinding.etEditText.setHint(R.string.my_task_remarks)
            }
            FlowStepType.START_STEP -> {}
            FlowStepType.REJECT_STEP -> {
                mViewBinding.handlerRejectContainer.visibility = View.VISIBLE
                // The reject node is selectable only when gotoNodeType equals PROCESSOR_CHOOSE. A
                // null gotoNodeType counts as not selectable.
                mRejectNodeSelectEnable =
                    if (mFlowCaseFireBean.gotoNodeType != null) mFlowCaseFireBean.gotoNodeType == FlowNodeRejectType.PROCESSOR_CHOOSE.code else false
                mViewBinding.etEditText.setHint(R.string.my_task_reason)
                if (mRejectNodeSelectEnable) {
                    // Loads the candidate reject nodes. The response then preselects the last one.
                    listAheadFlowNodes()
                } else {
                    // For a fixed reject target, the click is removed, the bean's gotoNodeName is
                    // shown and the row's drawables are cleared.
                    mViewBinding.handlerRejectContainer.setOnClickListener(null)
                    mViewBinding.handlerRejectNode.text = mFlowCaseFireBean.gotoNodeName
                    mViewBinding.handlerRejectNode.setCompoundDrawables(null, null, null, null)
                }
            }
            FlowStepType.TRANSFER_STEP -> {
                mViewBinding.handlerTitle.setText(R.string.my_task_transfer)
                mViewBinding.etEditText.setHint(R.string.my_task_remarks)
            }
            FlowStepType.COMMENT_STEP -> {
                mViewBinding.etEditText.setHint(R.string.my_task_reason)
            }
            FlowStepType.ABSORT_STEP -> {
                mViewBinding.etEditText.setHint(R.string.my_task_reason)
            }
            FlowStepType.REMINDER_STEP, FlowStepType.SUPERVISE -> {
                mViewBinding.etEditText.setHint(R.string.my_task_reason)
            }
            FlowStepType.SUSPEND_STEP -> {
                // Set here, before initListener reads mLimitCount for the counter and the filter.
                mLimitCount = 100
                mViewBinding.layoutFile.visibility = View.GONE
                mViewBinding.layoutImage.visibility = View.GONE
                // The hint depends on requireApplyReason > 0.
                mViewBinding.etEditText.setHint(if (mFlowCaseFireBean.requireApplyReason > 0) R.string.workflow_suspend_reason_required_input_hint else R.string.workflow_suspend_reason_optional_input_hint)
                mViewBinding.tvEditTip.visibility = View.VISIBLE
                mViewBinding.tvEditTip.text =
                    getString(R.string.workflow_please_input_suspend_reason)
            }

            else -> {}
        }
        title = mTitle
    }

    private val mMildClickListener: MildClickListener =
        object : MildClickListener() {
            override fun onMildClick(v: View) {
                // For approval, this opens NextSectionHandllerActivity with the previous JSON. For
                // transfer, it looks up the user's own detailId first, and that success calls
                // transferProcessor. Other step types do nothing.
                if (v.id == R.id.handler_container) {
                    when (mFlowCaseFireBean.flowStepType) {
                        FlowStepType.APPROVE_STEP -> {
                            selectProcessorResult.launch(
                                NextSectionHandllerActivity.newIntent(
                                    this@FireButtonActivity,
                                    mFlowCaseFireBean.buttonId,
                                    mFlowCaseFireBean.flowCaseId,
                                    mFlowCaseFireBean.flowUserType,
                                    0,
                                    mJsonData
                                )
                            )
                        }
                        FlowStepType.TRANSFER_STEP -> {
                            if (mDetailId == null) findArchivesContact() else transferProcessor()
                        }
                        else -> {}
                    }
                } else if (v.id == R.id.handler_skip_container) {
                    // Passes the current chosen id, or 0 when there is none. The result comes back
                    // under REQUEST_CODE_CHOOSE_NODE.
                    ChooseNextBranchActivity.actionActivityForResult(
                        this@FireButtonActivity,
                        mFlowCaseFireBean.flowCaseId,
                        mFlowCaseFireBean.conditionNodeId,
                        mChosenNodeId ?: 0,
                        REQUEST_CODE_CHOOSE_NODE
                    )
                } else if (v.id == R.id.handler_reject_container) {
                    // When no ahead nodes were loaded, the picker is given the bean instead of a
                    // node list. Both calls pass the current choice so it can be shown.
                    if (CollectionUtils.isEmpty(mAheadFlowNodeDTOS)) {
                        ChooseAheadFlowNodeFragment.actionActivityForResult(
                            this@FireButtonActivity, REQUEST_CODE_CHOOSE_AHEAD_NODE,
                            mFlowCaseFireBean, mChosenNodeId
                        )
                    } else {
                        ChooseAheadFlowNodeFragment.actionActivityForResult(
                            this@FireButtonActivity, REQUEST_CODE_CHOOSE_AHEAD_NODE,
                            mAheadFlowNodeDTOS, mChosenNodeId
                        )
                    }
                } else if (v.id == R.id.tv_select_useful_expressions) {
                    PanelHalfDialog
                        .Builder(this@FireButtonActivity)
                        .setDraggable(true)
                        .setOutsideTouchable(false)
                        .setPanelFragmentBuilder(SelectUsefulExpressionsPanelFragment.newBuilder())
                        .setOnShowPanelFragmentListener { fragment ->
                            if (fragment is SelectUsefulExpressionsPanelFragment) {
                                fragment.setExpressionsCallback(object : SelectUsefulExpressionsPanelFragment.UsefulExpressionsCallback {
                                    override fun onCallback(text: String) {
                                        // 在光标处插入选中的常用语
                                        val editText = mViewBinding.etEditText
                                        // selectionStart is -1 when the field has no selection.
                                        // coerceAtLeast(0) then makes the phrase go in at the
                                        // start instead of failing on a negative index.
                                        editText.text.insert(editText.selectionStart.coerceAtLeast(0), text)
                                    }
                                })
                            }
                        }
                        .show()
                }
            }
        }

    /**
     * Lists images first, then files, tagging each with contentType "image" or "file". It returns
     * null instead of an empty list, so both checkSubmit and cmd.attachments see null when nothing
     * is attached.
     */
    private fun getAttachments(): List<FlowAttachments>? {
        val attachments: MutableList<FlowAttachments> = ArrayList()
        val imageAttachments = mImageUploadView.imageValues.map {
            val flowAttachments = FlowAttachments()
            flowAttachments.url = it.contentUrl
            flowAttachments.contentUri = it.contentUri
            flowAttachments.fileName = it.fileName
            flowAttachments.fileSize = it.size
            flowAttachments.contentType = "image"
            flowAttachments
        }
        for (attachment in imageAttachments) {
            attachments.add(attachment)
        }
        val fileAttachments = mFileUploadView.getInput().map {
            val flowAttachments = FlowAttachments()
            flowAttachments.url = it.url
            flowAttachments.contentUri = it.uri
            flowAttachments.fileName = it.fileName
            flowAttachments.fileSize = it.size?.toInt()
            flowAttachments.contentType = "file"
            flowAttachments
        }
        for (attachment in fileAttachments) {
            attachments.add(attachment)
        }
        return if (attachments.isNotEmpty()) {
            attachments
        } else null
    }

    /**
     * Rules are checked in order, and the first failure returns false: branch choice, processor
     * selection, reject node, then text. Example: COMMENT_STEP with needSubject 1,
     * subjectRequiredFlag 1, empty text and one image returns true, because attachments exist.
     */
    private fun checkSubmit(): Boolean {
        if (mFlowCaseFireBean.needSelectBranch.toInt() != 0 && mChosenNodeId == null) {
            return false
        }

        //判断选择处理人
        if (mFlowCaseFireBean.needProcessor!! > 0
            && CollectionUtils.isEmpty(mChosenSel)
        ) {
            return false
        }
        if (mFlowCaseFireBean.flowStepType == FlowStepType.REJECT_STEP
            && mRejectNodeSelectEnable
            && mChosenNodeId == null
        ) {
            return false
        }
        val content = mViewBinding.etEditText.text.toString()
        // needApproval wins over needSubject. Under needApproval, text is required only when
        // requireApplyReason > 0.
        return when {
            mFlowCaseFireBean.needApproval!! > 0 -> {
                //审批意见必填
                if (mFlowCaseFireBean.requireApplyReason > 0 && TextUtils.isEmpty(content)) false else true
            }
            mFlowCaseFireBean.needSubject!! > 0 -> {
                //处理报告必填
                if (mFlowCaseFireBean.subjectRequiredFlag.toInt() == 1) {
                    if (mFlowCaseFireBean.flowStepType == FlowStepType.COMMENT_STEP) {
                        if (TextUtils.isEmpty(content) && CollectionUtils.isEmpty(
                                getAttachments()
                            )
                        ) false else true
                    } else {
                        if (TextUtils.isEmpty(content)) false else true
                    }
                } else {
                    // When the subject is optional, only COMMENT_STEP still needs non-empty text.
                    if (mFlowCaseFireBean.flowStepType == FlowStepType.COMMENT_STEP
                        && TextUtils.isEmpty(content)
                    ) false else true
                }
            }
            else -> true
        }
    }

    //查询可选的驳回节点
    private fun listAheadFlowNodes() {
        // Copies the case, flow and node identifiers from the bean into the query.
        val cmd = ListAheadFlowNodesCommand()
        cmd.flowCaseId = mFlowCaseFireBean.flowCaseId
        cmd.flowMainId = mFlowCaseFireBean.flowMainId
        cmd.flowVersion = mFlowCaseFireBean.flowVersion
        cmd.currentNodeId = mFlowCaseFireBean.currentNodeId
        cmd.moduleId = mFlowCaseFireBean.moduleId
        cmd.moduleType = mFlowCaseFireBean.moduleType

        val request: ListAheadFlowNodesRequest =
            ListAheadFlowNodesRequest(
                this@FireButtonActivity,
                cmd
            )
        request.setRestCallback(this)
        request.id = REST_LIST_AHEAD_FLOW_NODES
        // Errors for this id are ignored in onRestError, and onRestStateChanged shows no progress
        // for it.
        executeRequest(request.call())
    }

    //执行流程按钮的请求
    private fun fireButton() {
        val cmd = FlowFireButtonCommand()
        cmd.flowCaseId = mFlowCaseFireBean.flowCaseId
        cmd.buttonId = mFlowCaseFireBean.buttonId
        // Sent as typed, so it is an empty string when nothing was entered.
        cmd.content = mViewBinding.etEditText.text.toString()
        cmd.attachments = getAttachments()
        // A non-positive stepCount is sent as 0.
        cmd.stepCount = if (mFlowCaseFireBean.stepCount > 0) mFlowCaseFireBean.stepCount else 0L
        // The default for all steps. The REJECT_STEP branch below may clear it.
        cmd.nextNodeId = mChosenNodeId

        when (mFlowCaseFireBean.flowStepType) {
            FlowStepType.TRANSFER_STEP -> {
                cmd.entitySel = mChosenSel
            }
            FlowStepType.REJECT_STEP -> {
                if (mRejectNodeSelectEnable) {
                    cmd.nextNodeLevel = mChosenNodeLevel
                } else {
                    // For a fixed reject target, both node fields are sent as null, whatever an
                    // earlier pick stored.
                    cmd.nextNodeId = null
                    cmd.nextNodeLevel = null
                }
            }
            FlowStepType.APPROVE_STEP -> {
                // Approval sends FLOW_SELECTION together with the processor entities.
                cmd.flowEntityType = FlowEntityType.FLOW_SELECTION.code
                cmd.entitySel = mChosenSel
            }
            else -> {}
        }

        val request = FireButtonRequest(this@FireButtonActivity, cmd)
        // Stored on the request so onRestError can read the step type back in its 100015 branch.
        request.flowStepType = mFlowCaseFireBean.flowStepType
        request.id = REST_FIRE_BUTTON
        request.setRestCallback(this)
        executeRequest(request.call())
    }


    /**
     * 查询当前用户的联系人档案
     */
    private fun findArchivesContact() {
        val cmd = FindArchivesContactCommand()
        cmd.organizationId = mFlowCaseFireBean.organizationId
        // The lookup is for the current user in the bean's organization. Its detailId feeds the
        // preselected list in transferProcessor.
        cmd.userId = UserInfoCache.getUid()
        val request = FindArchivesContactRequest(this@FireButtonActivity, cmd)
        request.id = REST_FIND_ARCHIVES_CONTACT
        request.setRestCallback(this)
        executeRequest(request.call())
    }

    /**
     * 选择转交人员
     */
    private fun transferProcessor() {
        //已选中的人员
        val preprocessList = mutableListOf<OAContactsItem>().apply {
            // The earlier transfer pick goes first, followed by the current user's own entry built
            // below.
            mTransferSelected?.let {
                this.add(it)
            }
        }

        //存储自己的detailId
        UserInfoCache.getUserInfo()?.let { user ->
            val org = SimpleOrgMemberDTO()
            org.targetId = user.id
            org.detailId = mDetailId
            org.contactName = user.nickName
            org.organizationId = mFlowCaseFireBean.organizationId
            val data = ContactDataConvertor.toContactsItem(org)
            // The user's own item is given status 2 before being added to the preselected list.
            data.status = 2
            preprocessList.add(data)
        }

        val requestCode = REQUEST_CODE_CHOOSE_TRANSFER_PROCESSOR
        val selectParameter = OAContactsSelectParameter()
        selectParameter.apply {
            organizationId = mFlowCaseFireBean.organizationId //顶部组织Id
            selectType = 1 //选择方式
            this.preprocessList = preprocessList  //已选中的人员
            // Request code 6 travels inside the parameter, so the result reaches the
            // REQUEST_CODE_CHOOSE_TRANSFER_PROCESSOR branch.
            selectParameter.requestCode = requestCode
        }
        // Matching nodes go straight to the person picker. Otherwise a bottom dialog maps ids 0, 1
        // and 2 to the person, department and job-position pickers, all sharing the same
        // parameter.
        if (onlySelectPeopleNodes.contains(mFlowCaseFireBean.currentNodeCustomNo)) {
            OAContactsSelectActivity.startActivityForResult(this, selectParameter)
        } else {
            val loadingList = arrayListOf(BottomDialogItem(0, R.string.workflow_select_user),
                BottomDialogItem(1, R.string.workflow_select_department),
                BottomDialogItem(2, R.string.workflow_select_position))
            BottomDialog(this, loadingList).run {
                setOnBottomDialogClickListener { item ->
                    when (item?.id) {
                        0 -> {
                            OAContactsSelectActivity.startActivityForResult(
                                this@FireButtonActivity, selectParameter
                            )
                        }
                        1 -> OAContactsDepartmentSelectActivity.startActivityForResult(
                            this@FireButtonActivity,
                            selectParameter
                        )
                        2 -> {
                            OAContactsJobPositionDepartmentSelectActivity.startActivityForResult(
                                this@FireButtonActivity,
                                selectParameter
                            )
                        }
                        else -> {}
                    }
                }
                show()
            }
        }
    }

    //=============================REST================================//
    override fun onRestComplete(request: RestRequestBase, response: RestResponseBase): Boolean {
        // Once the activity is finishing, responses are dropped and reported as handled.
        if (isFinishing) {
            return true
        }
        when (request.id) {
            REST_LIST_AHEAD_FLOW_NODES -> {
                mAheadFlowNodeDTOS = (response as FlowListAheadFlowNodesRestResponse).response
                // Preselects the last node: for nodes [A, B, C], C's id, name and level become the
                // current choice, overwriting any earlier pick.
                if (CollectionUtils.isNotEmpty(mAheadFlowNodeDTOS)) {
                    //默认选择最后一个
                    mChosenNodeId =
                        mAheadFlowNodeDTOS!![mAheadFlowNodeDTOS!!.size - 1].id
                    mChosenNodeName =
                        mAheadFlowNodeDTOS!![mAheadFlowNodeDTOS!!.size - 1].nodeName
                    mChosenNodeLevel = mAheadFlowNodeDTOS!![mAheadFlowNodeDTOS!!.size - 1].nodeLevel
                    if (!TextUtils.isEmpty(mChosenNodeName)) {
                        mViewBinding.handlerRejectNode.text = mChosenNodeName
                    }
                }
                invalidateOptionsMenu()
            }

            REST_FIRE_BUTTON -> {
                // The result is set before branching. The step type comes from the response, not
                // the bean. A null type keeps the activity open with no message.
                setResult(RESULT_OK)
                val type = FlowStepType.fromCode((response as FlowFireButtonRestResponse).response.flowStepType)
                when (type) {
                    null -> {}
                    FlowStepType.REJECT_STEP -> finish()
                    FlowStepType.REMINDER_STEP -> {
                        // REMINDER_STEP finishes only when the dialog's button is tapped.
                        AlertDialog.Builder(this)
                            .setTitle(R.string.my_task_reminder_success)
                            .setMessage(R.string.my_task_reminder_message)
                            .setPositiveButton(
                                R.string.my_task_confirm
                            ) { dialog, which -> finish() }
                            .show()
                    }
                    FlowStepType.SUPERVISE -> {
                        // The SUPERVISE dialog has no button action, so the activity stays open
                        // after it.
                        androidx.appcompat.app.AlertDialog.Builder(
                            this
                        )
                            .setTitle(R.string.flow_case_supervise_success)
                            .setMessage(R.string.flow_case_received_supervise_and_possible_soon)
                            .setPositiveButton(
                                R.string.my_task_confirm, null
                            ).show()
                    }
                    FlowStepType.SUSPEND_STEP -> {
                        ToastManager.toast(this, R.string.workflow_suspend_reason_submit_success)
                        finish()
                    }
                    else -> {
                        ToastManager.toast(this, R.string.my_task_submit_success)
                        finish()
                    }
                }
            }

            REST_FIND_ARCHIVES_CONTACT -> {
                val archivesContact = (response as FindArchivesContactRestResponse).response
                if (archivesContact != null) {
                    // A null detailId does not open the picker, so the next click runs the lookup
                    // again.
                    mDetailId = archivesContact.detailId
                    if (mDetailId != null) {
                        transferProcessor()
                    }
                }
            }
            else -> {}
        }
        return true
    }

    override fun onRestError(request: RestRequestBase, errCode: Int, errDesc: String?): Boolean {
        if (isFinishing) {
            return true
        }
        when (request.id) {
            REST_LIST_AHEAD_FLOW_NODES -> {}
            REST_FIRE_BUTTON -> {
                // Progress is hidden before any of the error-code branches below runs.
                hideProgress()
                //处理状态变化的错误
                if (errCode == 10008) {
                    // Finishes with RESULT_OK only when the user taps the dialog's button.
                    androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle(R.string.dialog_title_hint)
                        .setMessage(R.string.workflow_task_processed)
                        .setPositiveButton(
                            R.string.my_task_know
                        ) { dialog, which ->
                            setResult(RESULT_OK)
                            finish()
                        }
                        .show()
                    return true
                }
                if (errCode == 10013) {
                    // Finishes at once with RESULT_OK and a toast.
                    this.setResult(RESULT_OK)
                    ToastManager.toast(this, R.string.workflow_task_status_changed)
                    finish()
                    return true
                }
                //提醒次数达限制
                if (errCode == 10010) {
                    val restResponse = request.restResponse
                    // The dialog appears only when errorScope is "flow". Either way this returns
                    // true, which suppresses the default handling.
                    if (restResponse != null && restResponse.errorScope != null && restResponse.errorScope == "flow") {
                        AlertDialog.Builder(this)
                            .setTitle(R.string.my_task_reminder_limit)
                            .setPositiveButton(
                                R.string.my_task_know
                            ) { dialog, which -> finish() }.show()
                    }
                    return true
                }
                //流程节点不允许进入
                if (errCode == 100015) {
                    // Only REJECT_STEP gets a dialog. Other step types return true with no
                    // message.
                    when ((request as FireButtonRequest).flowStepType) {
                        FlowStepType.REJECT_STEP -> {
                            androidx.appcompat.app.AlertDialog.Builder(this)
                                .setTitle(R.string.workflow_reject_failed)
                                .setMessage(R.string.workflow_reject_node_not_enter_error)
                                .setPositiveButton(
                                    R.string.known, null
                                ).create().show()
                            return true
                        }
                        else -> {}
                    }
                    return true
                }
                //挂起原因重复提交
                if (errCode == 100030) {
                    // A top tip is shown instead of the server description.
                    showTopTip(R.string.workflow_suspend_reason_repeat_submit_error)
                    return true
                }
                // Fallback for other codes: the server description, or a generic failure text when
                // it is a null string.
                showTopTip(
                    if (Utils.isNullString(errDesc)) getString(R.string.toast_do_failure) else errDesc
                )
            }
            REST_FIND_ARCHIVES_CONTACT -> {
                // Returning false leaves the contact lookup error to the default handling, which
                // shows the server's description.
                return false
            }
            else -> {}
        }
        return true
    }

    override fun onRestStateChanged(request: RestRequestBase, state: RestRequestBase.RestState?) {
        // Progress and the quit toast apply only to the fire-button and contact requests. The
        // ahead-node query shows neither.
        if (isFinishing) {
            return
        }
        when (request.id) {
            REST_FIRE_BUTTON, REST_FIND_ARCHIVES_CONTACT -> {
                when (state) {
                    RestRequestBase.RestState.QUIT -> {
                        hideProgress()
                        ToastManager.toast(this, R.string.my_task_submit_quit)
                    }
                    RestRequestBase.RestState.RUNNING -> showProgress()
                    RestRequestBase.RestState.DONE -> hideProgress()
                    else -> {}
                }
            }
            else -> {}
        }
    }

    companion object {
        private val KEY_FLOW_CASE_FIRE_BEAN = "key_flow_case_fire_bean"

        private val TITLE = "title"

        /**
         * Result extra keys that the node pickers use to return the id, name and level.
         */
        @JvmField
        val EXTRA_CHOOSE_NODE_ID = "choose_node_id"

        @JvmField
        val EXTRA_CHOOSE_NODE_NAME = "choose_node_name"

        @JvmField
        val EXTRA_CHOOSE_NODE_LEVEL = "choose_node_level"

        /**
         * Request ids that the three onRest callbacks switch on.
         */
        private val REST_LIST_AHEAD_FLOW_NODES = 1
        private val REST_FIRE_BUTTON = 2
        private val REST_FIND_ARCHIVES_CONTACT = 3

        /**
         * Request codes used in onActivityResult.
         */
        private val REQUEST_CODE_CHOOSE_NODE = 4
        private val REQUEST_CODE_CHOOSE_AHEAD_NODE = 5
        private val REQUEST_CODE_CHOOSE_TRANSFER_PROCESSOR = 6

        /**
         * Uses flowStepType.ordinal as the request code, so the caller can tell which step type
         * returned. Successful paths report RESULT_OK through setResult.
         */
        @JvmStatic
        fun actionActivityForResult(
            activity: Activity, title: String?, flowStepType: FlowStepType, flowCaseFireBean: FlowCaseFireBean?
        ) {
            val intent = Intent(activity, FireButtonActivity::class.java)
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            bundle.putSerializable(KEY_FLOW_CASE_FIRE_BEAN, flowCaseFireBean)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, flowStepType.ordinal)
        }
    }
}
