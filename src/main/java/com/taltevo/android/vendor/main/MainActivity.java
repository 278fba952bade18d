package com.taltevo.android.vendor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.taltevo.android.R;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.user.account.LogonActivity;
import com.taltevo.android.user.account.config.AccountBaseAction;
import com.taltevo.android.user.account.config.AccountConfigType;
import com.taltevo.rest.personal_center.PersonalCenterSettingDTO;

/**
 * The launcher and the app's home, which the route launcher/navigation opens. A user who is not
 * signed in is sent to sign in. The home holds the personal center's settings entry, built as
 * AccountConfigType says for its code.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SharedPreferenceManager.getLoginState(this)) {
            startActivity(new Intent(this, LogonActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        PersonalCenterSettingDTO setting = new PersonalCenterSettingDTO();
        setting.setName(getString(R.string.settings));
        findViewById(R.id.tv_settings).setOnClickListener(createAction(AccountConfigType.SETTING, setting));
    }

    private AccountBaseAction createAction(AccountConfigType type, PersonalCenterSettingDTO data) {
        try {
            return type.getClazz().getConstructor(Activity.class, PersonalCenterSettingDTO.class, boolean.class, int.class)
                    .newInstance(this, data, false, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
