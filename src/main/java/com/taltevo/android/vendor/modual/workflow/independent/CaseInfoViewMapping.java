package com.taltevo.android.vendor.modual.workflow.independent;

import android.app.Activity;
import android.os.Bundle;

import com.taltevo.android.vendor.modual.workflow.independent.listener.BaseOnWorkflowButtonListener;
import com.taltevo.android.vendor.modual.workflow.independent.listener.OnPropertyRepairWorkflowButtonListener;
import com.taltevo.android.vendor.modual.workflow.independent.listener.OnReservationWorkflowButtonListener;
import com.taltevo.android.vendor.modual.workflow.independent.view.BaseCaseInfoView;
import com.taltevo.android.vendor.modual.workflow.independent.view.DefaultCaseInfoView;
import com.taltevo.rest.flow.FlowConstants;

import java.util.function.Supplier;

/** Which case-info view and button listener a module's cases get. */
public enum CaseInfoViewMapping {
    DEFAULT(0L, null),
    PM_TASK(FlowConstants.PM_TASK_MODULE, OnPropertyRepairWorkflowButtonListener::new),
    RENTALV2(FlowConstants.RENTALV2_MODULE, OnReservationWorkflowButtonListener::new);

    private final long moduleId;
    private final Supplier<BaseOnWorkflowButtonListener> listener;

    CaseInfoViewMapping(long moduleId, Supplier<BaseOnWorkflowButtonListener> listener) {
        this.moduleId = moduleId;
        this.listener = listener;
    }

    /** DEFAULT for a module without its own mapping. */
    public static CaseInfoViewMapping fromCode(long moduleId) {
        for (CaseInfoViewMapping mapping : values()) {
            if (mapping.moduleId == moduleId) {
                return mapping;
            }
        }
        return DEFAULT;
    }

    /** Every module shows its case with the default view. */
    public static BaseCaseInfoView newInstanceView(CaseInfoViewMapping mapping, Activity activity, Bundle bundle) {
        return new DefaultCaseInfoView(activity, bundle);
    }

    /** A new listener of the mapping's module, or null when the module has none. */
    public static BaseOnWorkflowButtonListener newIntanceListener(CaseInfoViewMapping mapping) {
        return mapping.listener == null ? null : mapping.listener.get();
    }
}
