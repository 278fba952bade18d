/*
 * Shows the cases waiting for the user to dispatch, as a RecyclerView list with loading, empty and
 * error states handled by UiProgress. onViewCreated builds the adapter over the `tickets` list,
 * attaches UiProgress and starts observing the view model's result. The first onResume calls
 * refresh, which shows loading and hands the view model a new command. The view model's answer
 * arrives in showResult, which replaces `tickets`, stores the next page anchor, redraws the list
 * and sets the UiProgress state. Because refresh touches `uiProgress` and `viewModel`, it must not
 * run before onViewCreated has set them.
 */
package com.taltevo.android.vendor.modual.task.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltevo.android.R
import com.taltevo.android.nirvana.base.UiProgress
import com.taltevo.android.vendor.modual.task.viewmodel.DispatchTaskViewModel
import com.taltevo.android.vendor.modual.workflow.FlowCaseDetailActivity
import com.taltevo.corebase.rest.ticket.TicketListTicketsRestResponse
import com.taltevo.rest.ticket.ListToDoDispatchTaskCommand
import com.taltevo.rest.ticket.TicketDTO

/**
 * The cases that wait for the user to dispatch them (DispatchTaskViewModel). A tapped case opens
 * its detail, whose dispatch button picks the acceptor.
 */
open class ToDoDispatchTaskFragment : AbstractTaskManageFragment() {
    protected lateinit var viewModel: DispatchTaskViewModel
    protected lateinit var uiProgress: UiProgress
    /**
     * Both the adapter and showResult use this one list; showResult replaces its whole content, so
     * the list only ever holds the latest page.
     */
    private val tickets = mutableListOf<TicketDTO>()
    private lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    /**
     * The flag lives in the fragment, not its view, so only the first onResume of this instance
     * loads data. Later resumes keep what the observed result already shows.
     */
    private var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_task_manage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.requireViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_task, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The position always lies below getItemCount, which is tickets.size, so the index
                // is in range.
                val ticket = tickets[position]
                holder.itemView.requireViewById<TextView>(R.id.tv_task_title).text = ticket.title
                holder.itemView.requireViewById<TextView>(R.id.tv_task_status).setText(R.string.task_tab_dispatch)
                holder.itemView.setOnClickListener {
                    // A case with a null status is opened with status 0.
                    FlowCaseDetailActivity.actionActivity(context, ticket.flowCaseId, null, ticket.moduleId, ticket.status ?: 0, 0)
                }
            }

            override fun getItemCount() = tickets.size
        }
        recyclerView.adapter = adapter
        uiProgress = UiProgress(context, object : UiProgress.Callback {
            override fun todoAfterEmpty() {}
            override fun todoAfterError() = refresh()
            override fun todoAfterNetworkBlocked() = refresh()
        })
        uiProgress.attach(view.requireViewById(R.id.layout_task_container), view.requireViewById(R.id.smart_refresh_layout))
        // The view model is scoped to this fragment, so it outlives view recreation and
        // configuration changes, and it is created from the activity's Application.
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(DispatchTaskViewModel::class.java)
        // With viewLifecycleOwner, delivery stops when the view is destroyed. A newly created
        // view's observer receives the latest result again.
        viewModel.result.observe(viewLifecycleOwner) { showResult(it) }
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            refresh()
        }
        // The filter is switched off on every resume, not just the first, and only when an
        // activity callback is set.
        activityCallback?.setFilterEnable(false)
    }

    /** Loads the first page again. */
    open fun refresh() {
        uiProgress.loading()
        viewModel.setCommand(ListToDoDispatchTaskCommand())
    }

    /**
     * Before onViewCreated has set `viewModel`, this returns null instead of throwing
     * UninitializedPropertyAccessException.
     */
    override fun getCurrentPageAnchor(): Long? = if (::viewModel.isInitialized) viewModel.pageAnchor.value else null

    protected open fun showResult(result: Result<TicketListTicketsRestResponse>) {
        // getOrNull gives null for a failure, so `page` can be read before the failure check.
        val page = result.getOrNull()?.response
        if (result.isFailure) {
            uiProgress.error(result.exceptionOrNull()?.message)
            return
        }
        tickets.clear()
        // A null page or a null ticket list leaves `tickets` empty, which leads to the empty
        // message below.
        page?.tickets?.let { tickets.addAll(it) }
        viewModel.nextPageAnchor.value = page?.nextPageAnchor
        adapter.notifyDataSetChanged()
        // For example, a page with three tickets gives loadingSuccess, and a page with zero
        // tickets gives the task_list_empty message.
        if (tickets.isEmpty()) {
            uiProgress.loadingSuccessButEmpty(getString(R.string.task_list_empty))
        } else {
            uiProgress.loadingSuccess()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Byte) = ToDoDispatchTaskFragment()
    }
}
