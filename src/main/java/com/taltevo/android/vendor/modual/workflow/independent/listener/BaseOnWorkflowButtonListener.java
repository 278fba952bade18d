package com.taltevo.android.vendor.modual.workflow.independent.listener;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.rest.flow.FlowButtonDTO;

/**
 * A module's own handling of workflow buttons. The result tells the case detail what to do next:
 * 0 or 2 continue with the workflow handling, 1 confirm (or reload), 3 reload, 4 unsupported,
 * anything else stop.
 */
public interface BaseOnWorkflowButtonListener {
    int onWorkflowButtonClick(BaseFragmentActivity activity, FlowButtonDTO button, Object flowDetail);
}
