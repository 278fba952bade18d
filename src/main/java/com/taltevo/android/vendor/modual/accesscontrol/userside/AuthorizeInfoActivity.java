/*
 * Opened through actionActivity with a JSON string, the screen parses that string into an
 * ExtraKeyAuthInfoModel with GsonHelper, turns each entry into one text row and shows the rows
 * through a plain ArrayAdapter; nothing is reloaded after onCreate.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.vendor.modual.accesscontrol.userside.model.ExtraKeyAuthInfoModel;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.aclink.KeyAuthInfoDTO;

import java.util.ArrayList;

/** What a key allows, one "title: value" line each, from the JSON of an ExtraKeyAuthInfoModel. */
public class AuthorizeInfoActivity extends BaseFragmentActivity {
    private static final String EXTRA_JSON = "json";

    /**
     * The JSON travels as a string extra under EXTRA_JSON, the only key onCreate reads back.
     */
    public static void actionActivity(Context context, String json) {
        context.startActivity(new Intent(context, AuthorizeInfoActivity.class).putExtra(EXTRA_JSON, json));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_shake_device_choose);
        setTitle("授权信息");
        ArrayList<String> rows = new ArrayList<>();
        ExtraKeyAuthInfoModel model = GsonHelper.fromJson(getIntent().getStringExtra(EXTRA_JSON), ExtraKeyAuthInfoModel.class);
        // A null model or a null list leaves rows empty, so the screen shows an empty list instead
        // of failing.
        if (model != null && model.getObject() != null) {
            for (KeyAuthInfoDTO info : model.getObject()) {
                // String concatenation turns a null part into the text "null", e.g. title "Gate"
                // with null content gives "Gate: null".
                rows.add(info.getTitle() + ": " + info.getContent());
            }
        }
        // The layout reused here must hold a view with id listview; otherwise findViewById returns
        // null and setAdapter throws.
        ListView listView = findViewById(com.taltevo.android.R.id.listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
