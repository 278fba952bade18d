/*
 * Shows one automatic task-transfer rule for an organization and lets the user add, edit or delete
 * it. onCreate reads the organization id from the launching intent, sets up views, listeners and
 * LiveData observers, then asks the view model to load the rule. Load and delete results come back
 * through the view model's LiveData, which switch UiProgress between loading, content, empty,
 * error and network-blocked. Adding and editing happen in a full-screen panel fragment that gets
 * the organization id and the rule as JSON. A ReloadAutoTransferSettingEvent delivered on the main
 * thread starts a fresh load.
 */
package com.taltevo.android.vendor.modual.task.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.taltevo.android.R
import com.taltevo.android.base.BaseFragmentActivity
import com.taltevo.android.databinding.ActivityTaskAutoTransferSettingBinding
import com.taltevo.android.nirvana.base.UiProgress
import com.taltevo.android.sdk.widget.dialog.BottomDialog
import com.taltevo.android.sdk.widget.dialog.BottomDialogItem
import com.taltevo.android.sdk.widget.navigation.ZlNavigationBar
import com.taltevo.android.sdk.widget.panel.dialog.PanelFullDialog
import com.taltevo.android.utils.DateUtils
import com.taltevo.android.vendor.modual.task.event.ReloadAutoTransferSettingEvent
import com.taltevo.android.vendor.modual.task.viewmodel.TaskAutoTransferSettingViewModel
import com.taltevo.android.volley.vendor.RestRequestBase
import com.taltevo.android.volley.vendor.tools.GsonHelper
import com.taltevo.rest.generaltask.TaskTransferRuleDTO
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaskAutoTransferSettingActivity : BaseFragmentActivity() {

    private lateinit var viewBinding: ActivityTaskAutoTransferSettingBinding

    /**
     * Declared nullable, but onCreate always assigns it, falling back to 0 when the intent has no
     * extra.
     */
    private var organizationId: Long? = null
    /**
     * Declared lateinit and created in initViews, so no observer may fire before initViews has
     * run.
     */
    private lateinit var uiProgress: UiProgress

    private val viewModel: TaskAutoTransferSettingViewModel by viewModels()

    companion object {

        @JvmStatic
        fun startActivity(context: Context?, organizationId: Long) {
            if (context != null) {
                val i = Intent(context, TaskAutoTransferSettingActivity::class.java)
                i.putExtra("organizationId", organizationId)
                context.startActivity(i)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityTaskAutoTransferSettingBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Defaults to 0 when the extra is missing, so a launch that bypasses startActivity loads
        // the rule for organization 0.
        organizationId = intent.getLongExtra("organizationId", 0)

        // initViews must run before initObserves, because the observers call the lateinit
        // uiProgress.
        initViews()
        initListeners()
        initObserves()

        // The id is given to the view model before the first request, so getTransferRule can use
        // it.
        viewModel.init(organizationId)
        viewModel.getTransferRule()

    }

    private fun initViews() {
        uiProgress = UiProgress(this, object : UiProgress.Callback {
            // The empty view's action opens the panel with no rule, so the user adds a new one.
            override fun todoAfterEmpty() {
                // 添加
                showAddPanel(null)
            }

            override fun todoAfterError() {}

            override fun todoAfterNetworkBlocked() {}
        })
        uiProgress.setThemeColor(android.R.color.white)
        uiProgress.attach(viewBinding.layoutContentContainer, viewBinding.layoutContent)
        // The screen stays in the loading state until the first result or state emission replaces
        // it.
        uiProgress.loading()
    }

    private fun initListeners() {
        viewBinding.zlNavigationBar.addOnHomeBackClickListener(object :
            ZlNavigationBar.OnHomeBackClickListener {
            override fun onHomeBackClick(): Boolean {
                finish()
                return true
            }
        })

        viewBinding.cardView.setOnClickListener {
            // Edits the rule the view model last held. That value may be null, and then the panel
            // opens as it does for adding.
            showAddPanel(viewModel.taskTransferRuleLiveData.value)
        }

        viewBinding.btnDelete.setOnClickListener {
            // 删除规则
            val data = arrayListOf<BottomDialogItem>()
            data.add(
                BottomDialogItem(0, getString(R.string.dialog_delete_confirm),
                1)
            )
            // The dialog has one item, with id 0, so only choosing that confirm entry starts the
            // delete.
            val bottomDialog = BottomDialog(this, data) {
                if (it.id == 0) {
                    viewModel.deleteTransferRule()
                }
            }
            bottomDialog.show()
        }
    }

    private fun initObserves() {
        viewModel.getTransferRuleResultLiveData.observe(this) {
            // A successful load with no rule means none is set up yet, and it is shown as the
            // empty view rather than as an error.
            if (it.isSuccess) {
                val transferRule = it.getOrNull()
                if (transferRule == null) {
                    // 展示空view
                    showEmpty()
                } else {
                    uiProgress.loadingSuccess()
                    showTransferRule(transferRule as TaskTransferRuleDTO)
                }
            } else {
                uiProgress.error()
            }
        }

        // Only RUNNING and QUIT change the view here. Other states leave whatever the result
        // observer set.
        viewModel.getTransferRuleStateLiveData.observe(this) {
            when (it) {
                RestRequestBase.RestState.RUNNING -> {
                    uiProgress.loading()
                }
                RestRequestBase.RestState.QUIT -> {
                    uiProgress.networkblocked()
                }
                else -> {

                }
            }
        }

        viewModel.deleteTransferRuleResultLiveData.observe(this) {
            // A failed delete leaves the rule on screen, and this observer shows no message.
            if (it.isSuccess) {
                // 删除成功
                // 展示空布局
                showEmpty()
            }
        }

        viewModel.deleteTransferRuleStateLiveData.observe(this) {
            // Every state other than RUNNING hides the blocking progress.
            if (it == RestRequestBase.RestState.RUNNING) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

    private fun showTransferRule(transferRule: TaskTransferRuleDTO) {
        // 转移给 xxx
        viewBinding.tvTransferTo.text =
            getString(R.string.task_transfer_to, transferRule.toUserName)
        // A null begin or end time leaves those date and time fields with their previous text.
        transferRule.beginTime?.let {
            viewBinding.tvStartDate.text = DateUtils.getYearMonthDay(it)
            viewBinding.tvStartTime.text = DateUtils.getHourAndMinTime(it)
        }
        transferRule.endTime?.let {
            viewBinding.tvEndDate.text = DateUtils.getYearMonthDay(it)
            viewBinding.tvEndTime.text = DateUtils.getHourAndMinTime(it)
        }
    }

    private fun showAddPanel(rule: TaskTransferRuleDTO? = null) {
        val bundle = Bundle()
        organizationId?.let {
            bundle.putLong("organizationId", it)
        }
        // The rule goes to the panel fragment as a JSON string under "rule", next to the
        // organization id.
        val jsonRule = GsonHelper.toJson(rule)
        bundle.putString("rule", jsonRule)
        PanelFullDialog.Builder(this)
            .setPanelBackgroundColor(ContextCompat.getColor(this, R.color.activity_bg))
            .setPanelFragmentBuilder(TaskAddAutoTransferFragment.newBuilder(bundle))
            .show()
    }

    private fun showEmpty() {
        uiProgress.loadingSuccessButEmpty(
            -1,
            getString(R.string.task_transfer_hint),
            getString(R.string.task_transfer_setting_immediately)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadAutoTransferSettingEvent(event: ReloadAutoTransferSettingEvent) {
        // Reloads through the same path as onCreate, so the result observer redraws either the
        // rule or the empty view.
        viewModel.getTransferRule()
    }

}
