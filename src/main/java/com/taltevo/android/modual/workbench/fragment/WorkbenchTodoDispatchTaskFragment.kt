/*
 * Wraps the to-do dispatch list so the panel can track loads: refresh announces a running request
 * before the parent reloads, and showResult reports done on success or quit on failure after the
 * parent has shown the result.
 */
package com.taltevo.android.modual.workbench.fragment

import com.taltevo.android.modual.workbench.WorkbenchTaskFragmentCallback
import com.taltevo.android.vendor.modual.task.fragment.ToDoDispatchTaskFragment
import com.taltevo.corebase.rest.ticket.TicketListTicketsRestResponse

/**
 * The to-do dispatch page of the workbench task panel. It has no order filter; it tells the panel
 * of its requests.
 */
class WorkbenchTodoDispatchTaskFragment : ToDoDispatchTaskFragment(), IWorkbenchTaskFragment {
    private var callback: WorkbenchTaskFragmentCallback? = null

    override fun getOrderFilterCount() = 0

    override fun getOrderFilterIndex() = 0

    /**
     * Any index is ignored, so getOrderFilterIndex stays 0.
     */
    override fun setOrderFilterIndex(orderFilterIndex: Int) {}

    override fun setCallback(callback: WorkbenchTaskFragmentCallback?) {
        this.callback = callback
    }

    override fun refresh() {
        callback?.onListRequestRunning()
        super.refresh()
    }

    override fun showResult(result: Result<TicketListTicketsRestResponse>) {
        super.showResult(result)
        if (result.isSuccess) callback?.onListRequestDone() else callback?.onListRequestQuit()
    }

    companion object {
        /**
         * The type argument is not used; each call returns a new fragment.
         */
        @JvmStatic
        fun newInstance(type: Byte) = WorkbenchTodoDispatchTaskFragment()
    }
}
