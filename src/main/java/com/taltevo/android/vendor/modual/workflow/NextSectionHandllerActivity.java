package com.taltevo.android.vendor.modual.workflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.utils.manager.ToastManager;

/**
 * Picks the processors of a case's next node, returned as "selectedList". This screen is not part
 * of this app: it shows the app's "function not supported" message and returns nothing chosen.
 */
public class NextSectionHandllerActivity extends BaseFragmentActivity {

    public static Intent newIntent(Context context, Long buttonId, Long flowCaseId, String flowUserType, int type, String selectedJson) {
        return new Intent(context, NextSectionHandllerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastManager.showToastShort(this, R.string.function_not_supported);
        finish();
    }
}
