package com.taltevo.android.vendor.modual.workflow.independent.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.taltevo.rest.flow.FlowCaseDetailDTOV2;
import com.taltevo.rest.generalformv2.GeneralFormValueDTO;

/** The module-specific part of the case detail: shows the case's own information. */
public abstract class BaseCaseInfoView {
    protected final Activity mActivity;

    public BaseCaseInfoView(Activity activity, Bundle bundle) {
        mActivity = activity;
    }

    public abstract View getView();

    /** formValue is null when the case has no V2 form. */
    public abstract void bindData(FlowCaseDetailDTOV2 detail, GeneralFormValueDTO formValue);

    /** A title that replaces the case title, or null. */
    public abstract String getTitle();

    public void onDestroy() {
    }
}
