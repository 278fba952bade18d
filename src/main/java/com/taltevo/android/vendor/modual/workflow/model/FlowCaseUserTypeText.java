package com.taltevo.android.vendor.modual.workflow.model;

import com.taltevo.android.R;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.rest.flow.FlowUserType;

/** The text of each role the user can act in on a case. */
public enum FlowCaseUserTypeText {
    APPLIER(FlowUserType.APPLIER, R.string.workflow_role_applier),
    PROCESSOR(FlowUserType.PROCESSOR, R.string.workflow_role_processor),
    SUPERVISOR(FlowUserType.SUPERVISOR, R.string.workflow_role_supervisor),
    NO_USER(FlowUserType.NO_USER, R.string.workflow_role_none);

    private final FlowUserType type;
    private final int textRes;

    FlowCaseUserTypeText(FlowUserType type, int textRes) {
        this.type = type;
        this.textRes = textRes;
    }

    public String getText() {
        return TaltevoApp.getString(textRes);
    }

    /** NO_USER for null or a type without text. */
    public static FlowCaseUserTypeText fromType(FlowUserType type) {
        for (FlowCaseUserTypeText text : values()) {
            if (text.type == type) {
                return text;
            }
        }
        return NO_USER;
    }
}
