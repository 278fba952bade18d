/*
 * Lets the user pick the acceptor of a case's dispatch button from a list that a fragment-scoped
 * view model loads a page at a time. load() sets a command with a page anchor on the view model,
 * and the observer appends each page's acceptors. While the view model reports a next anchor, the
 * observer immediately requests that page, so all pages are fetched in a chain before the list is
 * marked done. Tapping a row puts the button id and the acceptor as JSON into the activity result
 * and finishes the activity.
 */
package com.taltevo.android.vendor.modual.task.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltevo.android.R
import com.taltevo.android.base.FragmentLaunch
import com.taltevo.android.nirvana.base.UiProgress
import com.taltevo.android.vendor.modual.task.viewmodel.DispatchTaskAcceptorSelectViewModel
import com.taltevo.android.volley.vendor.tools.GsonHelper
import com.taltevo.rest.flow.FlowAcceptorDTO
import com.taltevo.rest.flow.QueryAcceptorListCommand

/**
 * Picks the user a case is dispatched to, from the acceptor list a page at a time
 * (DispatchTaskAcceptorSelectViewModel). The pick is returned as "buttonId" and "acceptor" (the
 * FlowAcceptorDTO as JSON).
 */
class DispatchTaskAcceptorSelectFragment : Fragment() {
    /**
     * All loaded pages in order; cleared only when loading restarts from the first page.
     */
    private val acceptors = mutableListOf<FlowAcceptorDTO>()
    private lateinit var viewModel: DispatchTaskAcceptorSelectViewModel
    private lateinit var uiProgress: UiProgress
    private lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

    /**
     * Reuses the task list layout for its recycler, container and refresh views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_task_manage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.requireViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Each row's root view is the TextView of the filter item layout, filled with the user
        // name.
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_task_order_filter, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val acceptor = acceptors[position]
                (holder.itemView as TextView).text = acceptor.userName
                // The click listener is set on each bind so it always picks the acceptor now at
                // this position.
                holder.itemView.setOnClickListener { pick(acceptor) }
            }

            override fun getItemCount() = acceptors.size
        }
        recyclerView.adapter = adapter
        uiProgress = UiProgress(context, object : UiProgress.Callback {
            override fun todoAfterEmpty() {}
            // Both retries restart from the first page, clearing the list.
            override fun todoAfterError() = load(null)
            override fun todoAfterNetworkBlocked() = load(null)
        })
        uiProgress.attach(view.requireViewById(R.id.layout_task_container), view.requireViewById(R.id.smart_refresh_layout))
        // The view model is scoped to this fragment, so it can outlive a recreated view along with
        // its last result.
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(DispatchTaskAcceptorSelectViewModel::class.java)
        // The value held before observing. LiveData delivers its current value to a new observer,
        // and the check below skips that replay when both the result and the exception are the
        // same objects.
        val cached = viewModel.getAcceptorListResult().value
        viewModel.getAcceptorListResult().observe(viewLifecycleOwner) { result ->
            if (cached != null && result.getOrNull() === cached.getOrNull() && result.exceptionOrNull() === cached.exceptionOrNull()) return@observe
            val page = result.getOrNull()?.response
            // A missing response shows the error view with the exception's message, which may be
            // null.
            if (page == null) {
                uiProgress.error(result.exceptionOrNull()?.message)
                return@observe
            }
            page.acceptors?.let { acceptors.addAll(it) }
            adapter.notifyDataSetChanged()
            // Read from the view model, not from page, so it is whatever the view model holds when
            // this result is delivered.
            val next = viewModel.nextPageAnchor.value
            // For example, three pages lead to two further load(next) calls. Only the third result
            // shows success, and the loading view stays up until then.
            if (next != null) {
                load(next)
            } else if (acceptors.isEmpty()) {
                uiProgress.loadingSuccessButEmpty(getString(R.string.task_acceptor_empty))
            } else {
                uiProgress.loadingSuccess()
            }
        }
        // The first load runs once the observer is in place.
        load(null)
    }

    /** Loads the page at the anchor; null starts from the first page. */
    private fun load(pageAnchor: Long?) {
        // Only a fresh start clears the list and shows loading; later anchors append silently.
        if (pageAnchor == null) {
            acceptors.clear()
            uiProgress.loading()
        }
        // Each call sets a new command that carries only the page anchor.
        viewModel.setCommand(QueryAcceptorListCommand().apply { this.pageAnchor = pageAnchor })
    }

    private fun pick(acceptor: FlowAcceptorDTO) {
        val activity = requireActivity()
        val data = Intent()
        // A missing button id becomes 0, the same default IntentBuilder stores for null.
        data.putExtra("buttonId", arguments?.getLong("buttonId") ?: 0L)
        data.putExtra("acceptor", GsonHelper.toJson(acceptor))
        // The result goes to the hosting activity, which is then finished.
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

    /** The Intent of the screen that picks the acceptor of a case's dispatch button. */
    class IntentBuilder(private val context: Context) {
        /**
         * Passed with this fragment's class name to FragmentLaunch.newIntent.
         */
        private val bundle = Bundle()

        fun setFlowCaseId(flowCaseId: Long): IntentBuilder = this

        fun setButtonId(buttonId: Long?): IntentBuilder {
            // A null id is stored as 0.
            bundle.putLong("buttonId", buttonId ?: 0L)
            return this
        }

        fun setStepCount(stepCount: Long?): IntentBuilder = this

        fun build(): Intent {
            // The title is added when the Intent is built.
            bundle.putString("title", context.getString(R.string.task_acceptor_select))
            return FragmentLaunch.newIntent(context, DispatchTaskAcceptorSelectFragment::class.java.name, bundle)
        }
    }
}
