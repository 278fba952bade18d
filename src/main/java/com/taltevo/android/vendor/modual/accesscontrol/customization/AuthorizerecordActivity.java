/*
 * Lists the entries the server returns for the door-visitor request, one text row per visitor. On
 * start it binds an empty list to a plain ArrayAdapter and sends the request. When the request
 * completes, it appends a "name  phone  door" string for each visitor and tells the adapter to
 * redraw. Only the completion callback adds rows, so after an error the list stays empty.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.ListDoorVisitorRequest;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.DoorVisitorDTO;
import com.taltevo.rest.aclink.ListDoorVisitorRestResponse;

import java.util.ArrayList;

/** The door keys the user has given to others: each one's person, phone and door. */
public class AuthorizerecordActivity extends BaseFragmentActivity {
    /**
     * The adapter reads this same list, so rows are added here and then announced with
     * notifyDataSetChanged rather than handed to the adapter.
     */
    private final ArrayList<String> mRows = new ArrayList<>();

    /**
     * No extras are passed; everything the screen shows comes from the request.
     */
    public static void actionActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AuthorizerecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_shake_device_choose);
        setTitle("授权记录");
        ListView listView = findViewById(com.taltevo.android.R.id.listview);
        // simple_list_item_1 shows each string as a single line of text.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        listView.setAdapter(adapter);
        ListDoorVisitorRequest request = new ListDoorVisitorRequest(this);
        request.setRestCallback(new RestCallback() {
            @Override
            public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
                // The cast takes for granted that this callback only receives the
                // ListDoorVisitorRestResponse of its own request.
                for (DoorVisitorDTO visitor : ((ListDoorVisitorRestResponse) response).getResponse()) {
                    // Two spaces separate the fields, e.g. user "Li", phone "123" and door "Gate
                    // A" become "Li  123  Gate A".
                    mRows.add(visitor.getUserName() + "  " + visitor.getPhone() + "  " + visitor.getDoorName());
                }
                // Without this call the ListView keeps showing the rows it had, here none.
                adapter.notifyDataSetChanged();
                return true;
            }

            @Override
            public boolean onRestError(RestRequestBase request, int errorCode, String message) {
                return false;
            }

            @Override
            public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
            }
        });
        // The callback is set before the request is sent, so no response can arrive without a
        // listener.
        executeRequest(request.call());
    }
}
