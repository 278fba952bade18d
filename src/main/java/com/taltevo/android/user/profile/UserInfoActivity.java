/*
 * Shows another user's nickname. actionActivity puts the user id in the Intent, and onCreate reads
 * it into a GetUserSnapshotInfoCommand and runs the request with this Activity as the callback.
 * onRestComplete then writes the returned nickname into the name view. Errors go to the default
 * handling, and state changes are ignored.
 */
package com.taltevo.android.user.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.user.GetUserSnapshotInfoCommand;
import com.taltevo.rest.user.UserInfo;
import com.taltevo.user.rest.user.GetUserInfoRestResponse;

/**
 * A user's profile: the name of the user whose id the Intent carries.
 */
public class UserInfoActivity extends BaseFragmentActivity implements RestCallback {

    /**
     * The extra key that actionActivity writes and onCreate reads; both must use it.
     */
    private static final String KEY_USER_ID = "userId";

    private TextView mTvName;

    public static void actionActivity(Context context, long userId) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        // No new-task flag is added, so callers should pass an Activity context.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        mTvName = findViewById(R.id.tv_user_name);
        GetUserSnapshotInfoCommand command = new GetUserSnapshotInfoCommand();
        // A missing extra gives uid 0, and that value is still sent.
        command.setUid(getIntent().getLongExtra(KEY_USER_ID, 0));
        GetUserSnapshotInfoRequest request = new GetUserSnapshotInfoRequest(this, command);
        request.setRestCallback(this);
        executeRequest(request.call());
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        UserInfo userInfo = ((GetUserInfoRestResponse) response).getResponse();
        // A response without user info leaves the name view as it was.
        if (userInfo != null) {
            mTvName.setText(userInfo.getNickName());
        }
        // Returning true marks the response as handled.
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errorDescription) {
        // The default handling shows the server's description.
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
    }
}
