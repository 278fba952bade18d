package com.taltevo.android.vendor.modual.task;

import com.taltevo.android.R;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.rest.flow.FlowCaseLocationType;

/** Constants of the task screens. */
public class TaskConstants {

    /**
     * The task tabs, in page order. The type of a relation tab is its GeneralTaskRelationType
     * code; DISPATCH_TASK lists the cases that wait to be dispatched.
     */
    public enum TaskTab {
        TODO((byte) 1, R.string.task_tab_todo, R.string.task_tab_todo, true),
        DONE((byte) 2, R.string.task_tab_done, R.string.task_tab_done, false),
        APPLY((byte) 3, R.string.task_tab_apply, R.string.task_tab_apply_short, true),
        CARBON_COPY((byte) 4, R.string.task_tab_carbon_copy, R.string.task_tab_carbon_copy_short, false),
        SUPERVISE((byte) 5, R.string.task_tab_supervise, R.string.task_tab_supervise_short, false),
        DISPATCH_TASK((byte) 6, R.string.task_tab_dispatch, R.string.task_tab_dispatch, false);

        private final byte type;
        private final int nameRes;
        private final int workbenchNameRes;
        private final boolean showFab;

        TaskTab(byte type, int nameRes, int workbenchNameRes, boolean showFab) {
            this.type = type;
            this.nameRes = nameRes;
            this.workbenchNameRes = workbenchNameRes;
            this.showFab = showFab;
        }

        public byte getType() {
            return type;
        }

        /** The tab's name; in the personal center the applied tab is "my requests". */
        public String getName(FlowCaseLocationType flowCaseLocationType) {
            if (this == APPLY && flowCaseLocationType == FlowCaseLocationType.PERSONAL_CENTER) {
                return TaltevoApp.getString(R.string.task_tab_my_requests);
            }
            return TaltevoApp.getString(nameRes);
        }

        /** Whether the create button shows on this tab: on the task management screen only. */
        public boolean isShowFab(FlowCaseLocationType flowCaseLocationType) {
            return showFab && flowCaseLocationType == FlowCaseLocationType.TASK_MANAGEMENT;
        }

        public String getWorkbenchTabName() {
            return TaltevoApp.getString(workbenchNameRes);
        }
    }
}
