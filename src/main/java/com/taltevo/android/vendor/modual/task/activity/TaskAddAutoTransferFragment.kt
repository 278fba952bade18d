/*
 * Runs a full-screen panel form that creates or edits an automatic task-transfer rule made of a
 * begin time, an end time and a target person. onCreate reads an optional JSON rule and
 * organization id from the arguments, then seeds the two time LiveData fields and the target user
 * from that rule. initViews binds the views and subscribes observers that redraw the time rows and
 * react to the view model's request states and results. Choosing the person first looks up an
 * archives contact, then opens the contacts selector, whose answer returns through
 * onActivityResult. The done action validates the form and calls update when a rule was passed,
 * otherwise create.
 */
package com.taltevo.android.vendor.modual.task.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.taltevo.android.R
import com.taltevo.android.app.TaltevoApp
import com.taltevo.android.modual.workbench.WorkbenchHelper
import com.taltevo.android.oa.contacts.v7.ContactsTempData
import com.taltevo.android.oa.contacts.v7.models.OAContactsSelectParameter
import com.taltevo.android.oa.contacts.v7.models.select.OAContactsItem
import com.taltevo.android.oa.contacts.v7.pages.OAContactsSelectActivity
import com.taltevo.android.oa.contacts.v7.utils.ContactDataConvertor
import com.taltevo.android.sdk.widget.MildClickListener
import com.taltevo.android.sdk.widget.TopTip
import com.taltevo.android.sdk.widget.dialog.timepicker.TimePickerDialog
import com.taltevo.android.sdk.widget.dialog.timepicker.TimePickerDialogCallback
import com.taltevo.android.sdk.widget.panel.base.BasePanelFullFragment
import com.taltevo.android.sdk.widget.panel.base.PanelTitleView
import com.taltevo.android.utils.DateUtils
import com.taltevo.android.vendor.modual.task.event.ReloadAutoTransferSettingEvent
import com.taltevo.android.vendor.modual.task.viewmodel.TaskAutoTransferSettingViewModel
import com.taltevo.android.volley.vendor.RestRequestBase
import com.taltevo.android.volley.vendor.tools.GsonHelper
import com.taltevo.officeauto.rest.archives.ArchivesContactDTO
import com.taltevo.rest.generaltask.TaskTransferRuleDTO
import com.taltevo.rest.orgmember.dto.SimpleOrgMemberDTO

import org.greenrobot.eventbus.EventBus

/**
 * Built by name through the Builder from newBuilder, so its inputs arrive only as the "rule" and
 * "organizationId" arguments.
 */
class TaskAddAutoTransferFragment : BasePanelFullFragment() {

    /**
     * These views are lateinit and assigned in initViews, so code that touches them before
     * initViews runs throws.
     */
    private lateinit var llStartTime: View
    private lateinit var tvStartTimeTitle: TextView
    private lateinit var tvStartDate: TextView
    private lateinit var tvStartTime: TextView
    private lateinit var tvStartHint: View
    private lateinit var llEndTime: View
    private lateinit var tvEndTimeTitle: TextView
    private lateinit var tvEndDate: TextView
    private lateinit var tvEndTime: TextView
    private lateinit var tvEndHint: View
    private lateinit var llSelectForwardTo: View
    private lateinit var tvSelectForwardTo: TextView
    private lateinit var tvForwardTo: TextView

    /**
     * Values are epoch milliseconds, compared with System.currentTimeMillis in confirm and
     * pickTime; 0 means unset, which shows the hint and fails validation.
     */
    val startTimeLiveData = MutableLiveData(0L)
    val endTimeLiveData = MutableLiveData(0L)

    /**
     * Non-null only when the "rule" argument parsed; it selects update over create in confirm and
     * turns on the discard prompt in closeDialog.
     */
    private var rule: TaskTransferRuleDTO? = null
    /**
     * 0 means nobody is chosen yet; confirm rejects any value of 0 or below.
     */
    private var toUid: Long = 0
    /**
     * Null when the key is absent; it is passed to viewModel.init, and redirectContactSelector
     * falls back to WorkbenchHelper.getOrgId().
     */
    private var organizationId: Long? = null
    /**
     * Cached after the first successful lookup, so later taps open the selector without another
     * request.
     */
    private var contactInfo: ArchivesContactDTO? = null

    private var toUserName: String = ""

    private lateinit var viewModel: TaskAutoTransferSettingViewModel

    private val onClickListener = object : MildClickListener() {
        override fun onMildClick(v: View?) {
            when (v?.id) {
                R.id.ll_start_time -> pickTime(true)
                R.id.ll_end_time -> pickTime(false)
                R.id.ll_select_transfer_to -> {
                    // The first tap only starts the lookup; the findArchivesContactResultLiveData
                    // observer stores the contact and opens the selector. If the lookup fails,
                    // this stays null and the next tap tries again.
                    if (contactInfo == null) {
                        viewModel.findArchivesContact()
                    } else {
                        redirectContactSelector()
                    }
                }
            }
        }
    }

    override fun hide() {
    }

    override fun show() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception from parsing is swallowed and leaves rule null, so a malformed rule opens
        // the form in create mode.
        rule = try {
            GsonHelper.fromJson(arguments?.getString("rule"), TaskTransferRuleDTO::class.java)
        } catch (e: Exception) {
            null
        }
        // Missing arguments and a missing key both yield null.
        organizationId = arguments?.takeIf { it.containsKey("organizationId") }?.getLong("organizationId")

        // Null fields in the rule become 0 or "", so they read as unset. This runs before the
        // views exist, but LiveData hands its latest value to each observer once it is active, so
        // the rows still show these times.
        rule?.let {
            startTimeLiveData.value = it.beginTime ?: 0L
            endTimeLiveData.value = it.endTime ?: 0L
            toUid = it.toUid ?: 0L
            toUserName = it.toUserName ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewModel is lateinit and is read by initObserves and by the click listener, so it is
        // assigned and initialised before the superclass call.
        viewModel = ViewModelProvider(this)[TaskAutoTransferSettingViewModel::class.java]
        viewModel.init(organizationId)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getContentLayoutResId(): Int = R.layout.fragment_task_add_auto_transfer

    /**
     * The done menu item runs confirm; the close navigator ends up in closeDialog.
     */
    override fun createPanelTitleView(): PanelTitleView {
        val actionView = LayoutInflater.from(context).inflate(R.layout.menu_candy_button_done, null)
        return PanelTitleView.Builder(activity)
            .setTitle(getStaticString(R.string.menu_settings))
            .setNavigatorType(PanelTitleView.NAVIGATOR_TYPE_CLOSE)
            .setShowDivider(true)
            .addMenuItem(actionView, object : MildClickListener() {
                override fun onMildClick(v: View) {
                    confirm()
                }
            })
            .createTitleView()
    }

    /**
     * In edit mode, a non-cancelable dialog asks before discarding. Its positive button runs the
     * base close, and its negative button only dismisses the dialog. In create mode the panel
     * closes at once, even when fields were filled.
     */
    override fun closeDialog() {
        if (rule != null) {
            AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_hint)
                .setMessage(R.string.task_transfer_give_up_modify_alert_msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.task_transfer_give_up_modify,
                    DialogInterface.OnClickListener { _, _ -> super.closeDialog() })
                .setCancelable(false)
                .create()
                .show()
        } else {
            super.closeDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 16 is the requestCode set in redirectContactSelector.
        when (requestCode) {
            16 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The selection is read from the shared ContactsTempData holder, not from the
                    // Intent, and only its first entry is used. If the conversion yields null,
                    // toUid becomes 0 and confirm then asks for a person. A non-OK result keeps
                    // the earlier choice.
                    val selectedContacts = ContactsTempData.selectedContacts
                    if (selectedContacts.isNotEmpty()) {
                        val selectMember = ContactDataConvertor.toMemberDto(selectedContacts[0])
                        toUid = selectMember?.targetId ?: 0L
                        toUserName = selectMember?.contactName ?: ""
                        tvForwardTo.text = toUserName
                    }
                }
            }
        }
    }

    override fun initViews() {
        llStartTime = findViewById(R.id.ll_start_time)
        tvStartTimeTitle = findViewById(R.id.tv_start_time_title) as TextView
        tvStartDate = findViewById(R.id.tv_start_date) as TextView
        tvStartTime = findViewById(R.id.tv_start_time) as TextView
        tvStartHint = findViewById(R.id.tv_start_hint)

        llEndTime = findViewById(R.id.ll_end_time)
        tvEndTimeTitle = findViewById(R.id.tv_end_time_title) as TextView
        tvEndDate = findViewById(R.id.tv_end_date) as TextView
        tvEndTime = findViewById(R.id.tv_end_time) as TextView
        tvEndHint = findViewById(R.id.tv_end_hint)

        llSelectForwardTo = findViewById(R.id.ll_select_transfer_to)
        tvSelectForwardTo = findViewById(R.id.tv_select_transfer_to) as TextView
        tvForwardTo = findViewById(R.id.tv_transfer_to) as TextView

        // Marks the three titles as required by appending a coloured star to each.
        appendRequireFlag(tvStartTimeTitle)
        appendRequireFlag(tvEndTimeTitle)
        appendRequireFlag(tvSelectForwardTo)

        initListeners()
        initObserves()

        // The observers only cover the times, so the name preset from the rule is written here
        // directly.
        tvForwardTo.text = toUserName
    }

    private fun initListeners() {
        llStartTime.setOnClickListener(onClickListener)
        llEndTime.setOnClickListener(onClickListener)
        llSelectForwardTo.setOnClickListener(onClickListener)
    }

    private fun initObserves() {
        // A value above 0 hides the hint and shows the date and the hour/minute text; 0 or a
        // negative value shows only the hint.
        startTimeLiveData.observe(this) {
            if (it > 0) {
                tvStartHint.visibility = View.GONE
                tvStartDate.visibility = View.VISIBLE
                tvStartDate.text = DateUtils.changeDateStringCN(it)
                tvStartTime.visibility = View.VISIBLE
                tvStartTime.text = DateUtils.getHourAndMinTime(it)
            } else {
                tvStartHint.visibility = View.VISIBLE
                tvStartDate.visibility = View.GONE
                tvStartTime.visibility = View.GONE
            }
        }
        endTimeLiveData.observe(this) {
            if (it > 0) {
                tvEndHint.visibility = View.GONE
                tvEndDate.visibility = View.VISIBLE
                tvEndDate.text = DateUtils.changeDateStringCN(it)
                tvEndTime.visibility = View.VISIBLE
                tvEndTime.text = DateUtils.getHourAndMinTime(it)
            } else {
                tvEndHint.visibility = View.VISIBLE
                tvEndDate.visibility = View.GONE
                tvEndTime.visibility = View.GONE
            }
        }

        // For each request, RUNNING shows the progress indicator and any other state hides it.
        viewModel.createTransferRuleStateLiveData.observe(this) {
            if (it == RestRequestBase.RestState.RUNNING) {
                showProgress()
            } else {
                hideProgress()
            }
        }
        viewModel.createTransferRuleResultLiveData.observe(this) {
            showEditResult(it)
        }

        viewModel.updateTransferRuleStateLiveData.observe(this) {
            if (it == RestRequestBase.RestState.RUNNING) {
                showProgress()
            } else {
                hideProgress()
            }
        }
        viewModel.updateTransferRuleResultLiveData.observe(this) {
            showEditResult(it)
        }

        viewModel.findArchivesContactStateLiveData.observe(this) {
            if (it == RestRequestBase.RestState.RUNNING) {
                showProgress()
            } else {
                hideProgress()
            }
        }
        // On failure this only hides progress, with no message; on success it caches the contact
        // and opens the selector.
        viewModel.findArchivesContactResultLiveData.observe(this) {
            hideProgress()
            if (it.isSuccess) {
                contactInfo = it.getOrNull() as ArchivesContactDTO?
                redirectContactSelector()
            }
        }
    }

    /**
     * The span covers only the appended characters. For example, "Start" (5 chars) becomes "Start
     * *" with the colour on indexes 5 to 7. Calling this twice on one view would add a second
     * star.
     */
    private fun appendRequireFlag(textView: TextView) {
        val sb = SpannableStringBuilder()
        sb.append(textView.text)
        val color = ContextCompat.getColor(TaltevoApp.getContext(), R.color.sdk_color_016)
        val foregroundColorSpan = ForegroundColorSpan(color)
        var start = sb.length
        sb.append(" *")
        sb.setSpan(foregroundColorSpan, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.text = SpannedString.valueOf(sb)
    }

    /**
     * The checks run in order and stop at the first failure, so with both times unset only the
     * begin-time message appears. The begin time is checked against the clock again here, because
     * a time picked earlier can fall into the past while the form is open.
     */
    private fun confirm() {
        val beginTime = startTimeLiveData.value ?: 0L
        val endTime = endTimeLiveData.value ?: 0L
        if (beginTime == 0L) {
            val text = getStaticString(R.string.task_transfer_begin_time_require_hint)
            showError(text)
            return
        }
        if (endTime == 0L) {
            val text = getStaticString(R.string.task_transfer_end_time_require_hint)
            showError(text)
            return
        }
        if (beginTime < System.currentTimeMillis()) {
            val text = getStaticString(R.string.task_transfer_begin_time_must_greater_than_current_time)
            showError(text)
            return
        }
        // The end time must be strictly later than the begin time, so equal values are rejected.
        if (endTime <= beginTime) {
            val text = getStaticString(R.string.task_transfer_end_time_must_greater_than_begin_time)
            showError(text)
            return
        }
        if (toUid <= 0) {
            val text = getStaticString(R.string.task_transfer_person_require_hint)
            showError(text)
            return
        }

        // The new values are written into the same rule object before the update is sent, so it
        // holds them whatever the update result is.
        if (rule != null) {
            rule!!.toUid = toUid
            rule!!.toUserName = toUserName
            rule!!.beginTime = beginTime
            rule!!.endTime = endTime
            viewModel.updateTransferRule(rule!!)
        } else {
            viewModel.createTransferRule(beginTime, endTime, toUid, toUserName)
        }
    }

    /**
     * Shows a non-pinned top tip using the same style value as the failure tip in showEditResult.
     */
    private fun showError(msg: String) {
        val param = TopTip.Param()
        param.message = msg
        param.pin = false
        param.style = 1
        TopTip.show(activity, param)
    }

    private fun pickTime(isStartTime: Boolean) {
        val timePickerDialog = TimePickerDialog(activity, TimePickerDialog.PickerType.MM_DD_E_HH_MM)
        // An unset time (0) leaves the picker at its own default instead of an initial time.
        val currentTime = (if (isStartTime) startTimeLiveData.value else endTimeLiveData.value) ?: 0L
        timePickerDialog.setTimePickerDialogCallback(object : TimePickerDialogCallback {
            override fun onPicked(time: Long) {
                if (isStartTime) {
                    startTimeLiveData.value = time
                } else {
                    endTimeLiveData.value = time
                }
            }

            // Clearing resets the time to 0, which brings back the hint and makes confirm reject
            // the form.
            override fun onClear() {
                if (isStartTime) {
                    startTimeLiveData.value = 0L
                } else {
                    endTimeLiveData.value = 0L
                }
            }
        })
        timePickerDialog.showClear(true)
        if (currentTime > 0) {
            timePickerDialog.setInitialPickerTime(currentTime)
        }
        if (isStartTime) {
            // The lower limit is "now" for the begin time. For the end time it is the later of now
            // and the begin time: with now=1000 and begin=5000 the limit is 5000, and with begin
            // unset (0) it is now.
            timePickerDialog.setStartLimitTime(System.currentTimeMillis())
        } else {
            // the end time can be neither in the past nor before the start time
            timePickerDialog.setStartLimitTime(
                System.currentTimeMillis().coerceAtLeast(startTimeLiveData.value ?: 0L)
            )
        }
        timePickerDialog.show(activity)
        timePickerDialog.setConfirmText(getString(R.string.button_done))
    }

    /**
     * Handles the results of both create and update. On failure only a tip is shown and the panel
     * stays open, so the user can retry.
     */
    private fun showEditResult(result: Result<Any?>) {
        hideProgress()
        if (result.isSuccess) {
            val param = TopTip.Param()
            param.message = getStaticString(R.string.setting_success)
            param.pin = false
            param.style = 0
            TopTip.show(activity, param)
            // Subscribers to ReloadAutoTransferSettingEvent are told that the rules changed.
            EventBus.getDefault().post(ReloadAutoTransferSettingEvent())
            // super.closeDialog calls the base close and skips this class's discard prompt; the
            // 1800 ms delay keeps the success tip in view first.
            Handler().postDelayed({ super.closeDialog() }, 1800)
        } else {
            val param = TopTip.Param()
            param.message = getStaticString(R.string.setting_failure)
            param.pin = false
            param.style = 1
            TopTip.show(activity, param)
        }
    }

    private fun redirectContactSelector() {
        val preprocessList = mutableListOf<OAContactsItem>()
        // A cached contact is turned into a SimpleOrgMemberDTO and then into a contacts item with
        // status 2, which is handed to the selector as a preprocessed entry.
        contactInfo?.let {
            val member = SimpleOrgMemberDTO()
            member.targetId = it.targetId
            member.detailId = it.detailId
            member.contactName = it.contactName
            member.organizationId = it.organizationId
            val contactsItem = ContactDataConvertor.toContactsItem(member)
            contactsItem.status = 2
            preprocessList.add(contactsItem)
        }
        val parameter = OAContactsSelectParameter()
        parameter.organizationId = organizationId ?: WorkbenchHelper.getOrgId()
        // Only one contact can be selected, and unsigned-up members are excluded. requestCode 16
        // is the one onActivityResult matches.
        parameter.selectType = 1
        parameter.maxSelectNum = 1
        parameter.canChooseUnSignup = false
        parameter.preprocessList = preprocessList
        parameter.requestCode = 16
        OAContactsSelectActivity.startActivityForResult(this, parameter)
    }

    companion object {

        /**
         * Callers put the JSON "rule" and the Long "organizationId" in the bundle; without a rule
         * the panel creates a new one.
         */
        @JvmStatic
        fun newBuilder(bundle: Bundle?): BasePanelFullFragment.Builder {
            return BasePanelFullFragment.Builder()
                .setPanelArguments(bundle)
                .setPanelClassName(TaskAddAutoTransferFragment::class.java.name)
        }
    }
}
