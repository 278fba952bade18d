package com.taltevo.android.vendor.modual.workflow.independent;

import android.app.Activity;
import android.os.Bundle;

import com.taltevo.android.vendor.modual.workflow.independent.listener.BaseOnWorkflowButtonListener;
import com.taltevo.android.vendor.modual.workflow.independent.listener.OnPropertyRepairWorkflowButtonListener;
import com.taltevo.android.vendor.modual.workflow.independent.listener.OnReservationWorkflowButtonListener;
import com.taltevo.android.vendor.modual.workflow.independent.view.BaseCaseInfoView;
import com.taltevo.android.vendor.modual.workflow.independent.view.DefaultCaseInfoView;
import com.taltevo.rest.flow.FlowConstants;

/** Which case-info view and button listener a module's cases get. */
public enum CaseInfoViewMapping {
    DEFAULT(0L, null),
    PM_TASK(FlowConstants.PM_TASK_MODULE, OnPropertyRepairWorkflowButtonListener.class),
    RENTALV2(FlowConstants.RENTALV2_MODULE, OnReservationWorkflowButtonListener.class);

    private final long moduleId;
    private final Class<? extends BaseOnWorkflowButtonListener> listenerClass;

    CaseInfoViewMapping(long moduleId, Class<? extends BaseOnWorkflowButtonListener> listenerClass) {
        this.moduleId = moduleId;
        this.listenerClass = listenerClass;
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

    /** Every module shows its case with the default view; null for a null mapping. */
    public static BaseCaseInfoView newInstanceView(CaseInfoViewMapping mapping, Activity activity, Bundle bundle) {
        if (mapping == null) {
            return null;
        }
        return new DefaultCaseInfoView(activity, bundle);
    }

    /** A new listener of the mapping's module, or null when the module has none. */
    public static BaseOnWorkflowButtonListener newIntanceListener(CaseInfoViewMapping mapping) {
        if (mapping == null || mapping.listenerClass == null) {
            return null;
        }
        try {
            return mapping.listenerClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
