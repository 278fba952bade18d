package com.taltevo.android.vendor.modual.workflow;

import androidx.core.content.ContextCompat;

import com.taltevo.android.R;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.rest.flow.FlowCaseStatus;
import com.taltevo.rest.flow.FlowCaseUserDTO;

import java.util.List;

/** Helpers of the task and case screens. */
public class MyTaskUtil {

    /** The header colour of a case status; an unknown status gets the processing colour. */
    public static int getFlowCaseStatusColor(byte status) {
        int color;
        if (status == FlowCaseStatus.FINISHED.getCode()) {
            color = R.color.workflow_status_done;
        } else if (status == FlowCaseStatus.ABSORTED.getCode()) {
            color = R.color.workflow_status_cancelled;
        } else if (status == FlowCaseStatus.SUSPEND.getCode()) {
            color = R.color.workflow_status_postponed;
        } else {
            color = R.color.workflow_status_processing;
        }
        return ContextCompat.getColor(TaltevoApp.getContext(), color);
    }

    /** True when the user is one of the given processors. */
    public static boolean isUserCurrentNodeProcessor(List<FlowCaseUserDTO> processors, long uid) {
        if (processors == null) {
            return false;
        }
        for (FlowCaseUserDTO processor : processors) {
            if (processor != null && processor.getUserId() != null && processor.getUserId() == uid) {
                return true;
            }
        }
        return false;
    }
}
