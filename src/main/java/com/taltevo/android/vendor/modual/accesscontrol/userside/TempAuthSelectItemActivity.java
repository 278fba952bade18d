/*
 * Lists the child entries of a form-title object sent in as JSON and returns the tapped entry to
 * the caller. parseArguments turns the JSON into mDto, initView binds an empty list to the
 * ListView, and initData fills that list in onCreate before the list is first drawn. A tap
 * finishes the screen with the entry's name and the outer object's id.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.adapter.AclinkChooseAdapter;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.model.ChooseModel;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.aclink.AclinkFormTitlesDTO;

import java.util.ArrayList;
import java.util.List;

public class TempAuthSelectItemActivity extends BaseFragmentActivity {

    private static final String EXTRA_DATA = "data";
    private ArrayList<ChooseModel> mData;

    private AclinkFormTitlesDTO mDto;
    private ListView mListView;
    private AclinkChooseAdapter mChooseAdapter;

    /**
     * The data argument must be the JSON of an AclinkFormTitlesDTO; a null string leaves the list
     * empty.
     */
    public static void actionActivityForRequest(Activity activity, int requestCode, String data) {
        Intent intent = new Intent(activity, TempAuthSelectItemActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_temp_auth_custom_choose);
        parseArguments();
        initView();
        initData();
    }

    private void parseArguments() {
        String json = getIntent().getStringExtra(EXTRA_DATA);
        if (json != null) {
            mDto = GsonHelper.fromJson(json, AclinkFormTitlesDTO.class);
        }
    }

    private void initView() {
        mListView = (ListView) findViewById(com.taltevo.android.R.id.listview);
        // The same list instance is shared with the adapter, so rows added to it in initData
        // appear without a separate refresh.
        mData = new ArrayList<>();
        mChooseAdapter = new AclinkChooseAdapter(this, mData);
        mListView.setAdapter(mChooseAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ChooseModel m = mData.get(i);
                if (m != null) {
                    Intent intent = new Intent();
                    intent.putExtra("name", m.getName());
                    // The id extra holds getParentId, which initData sets to the outer object's
                    // id, so every row returns the same id and only the name tells them apart.
                    intent.putExtra("id", m.getParentId());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initData() {
        if (mDto == null) {
            return;
        }
        // Only the children of the parsed object become rows; the object itself is not listed.
        List<AclinkFormTitlesDTO> list = mDto.getDto();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                AclinkFormTitlesDTO dto = list.get(i);
                ChooseModel m = new ChooseModel();
                m.setId(dto.getId());
                m.setName(dto.getName());
                m.setData(dto);
                // Each row keeps its own id and the full child object, plus the outer object's id
                // as its parent.
                m.setParentId(mDto.getId());
                mData.add(m);
            }
        }
    }

}
