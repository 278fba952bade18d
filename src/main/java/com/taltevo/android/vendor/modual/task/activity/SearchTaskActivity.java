/*
 * A search screen that opens on a keyword field. Each tap on search builds a new
 * BaseTaskManageFragment with the organization and location type from the launching Intent plus
 * the trimmed keyword. It swaps that fragment into the result area and starts its first-page load.
 * No relation type is passed, so the fragment reads 0 for it from its arguments.
 */
package com.taltevo.android.vendor.modual.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.vendor.modual.task.fragment.BaseTaskManageFragment;
import com.taltevo.rest.flow.FlowCaseLocationType;

/** Searches the user's tasks of every relation by a word of their title. */
public class SearchTaskActivity extends BaseFragmentActivity {

    /**
     * The location type travels as its code string and is left out when null.
     */
    public static void actionActivity(Context context, long organizationId, FlowCaseLocationType flowCaseLocationType) {
        Intent intent = new Intent(context, SearchTaskActivity.class);
        intent.putExtra("organizationId", organizationId);
        if (flowCaseLocationType != null) {
            intent.putExtra("flowCaseLocationType", flowCaseLocationType.getCode());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_task);
        setTitle(R.string.task_search);
        EditText etKeyword = findViewById(R.id.et_keyword);
        findViewById(R.id.btn_search).setOnClickListener(v -> search(etKeyword.getText().toString().trim()));
    }

    private void search(String keyword) {
        Bundle args = new Bundle();
        // A missing organization extra becomes 0.
        args.putLong("organizationId", getIntent().getLongExtra("organizationId", 0));
        args.putString("flowCaseLocationType", getIntent().getStringExtra("flowCaseLocationType"));
        // The keyword is trimmed but not checked, so an empty keyword is still sent to the list
        // request.
        args.putString("keyword", keyword);
        BaseTaskManageFragment fragment = new BaseTaskManageFragment();
        fragment.setArguments(args);
        // commitNow runs the replace synchronously, so the new fragment has created its views and
        // read these arguments before changeFilterReq starts loading. The previous result fragment
        // is replaced, not reused.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_search_result, fragment).commitNow();
        fragment.changeFilterReq();
    }
}
