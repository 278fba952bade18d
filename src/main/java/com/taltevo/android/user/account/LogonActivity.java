/*
 * onCreate binds the layout, fills the region code and a protocol text whose link can be tapped,
 * and sets the sign-in button. A tap checks the phone, then the password, then has LoginUtils
 * verify the protocol agreement before a LogonRequest is sent. This activity is both the request's
 * callback and its tag, so onDestroy cancels the request. A success routes onward and finishes
 * this screen; an error shows a toast.
 */
package com.taltevo.android.user.account;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.taltevo.android.R;
import com.taltevo.android.databinding.FragmentLogonBinding;
import com.taltevo.android.dispatcher.RouterByAction;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.user.account.rest.LogonRequest;
import com.taltevo.android.user.account.utils.LoginUtils;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.service_custom_protocol.ProtocolScopeDTO;
import com.taltevo.rest.ui.user.LogonCommand;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * The sign-in screen (route login/index): phone and password, checked by LoginUtils, with the
 * service protocols agreed; a successful sign-in opens the home.
 */
public class LogonActivity extends AppCompatActivity implements RestCallback {
    /**
     * The inclusive password length bounds passed to LoginUtils.checkPassword.
     */
    private static final int PASSWORD_MIN_LENGTH = 6;
    private static final int PASSWORD_MAX_LENGTH = 20;

    private FragmentLogonBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentLogonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvRegionCode.setText(LoginUtils.getRegionCodeDisplay(null, null));
        binding.tvProtocol.setText(LoginUtils.generateProtocolCheckText(getString(R.string.sign_in_protocol_prefix),
                protocols(), ContextCompat.getColor(this, R.color.sdk_color_link)));
        // LinkMovementMethod is needed for taps on the clickable spans in the protocol text to
        // reach them.
        binding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        binding.btnSignIn.setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                signIn();
            }
        });
    }

    /**
     * Builds one protocol entry afresh on each call. It is used both for the on-screen text and
     * for the privacy check at sign-in.
     */
    private List<ProtocolScopeDTO> protocols() {
        ProtocolScopeDTO agreements = new ProtocolScopeDTO();
        agreements.setName(getString(R.string.agreement_terms_name));
        agreements.setHtmlUrl(LoginUtils.generateAgreementListUrl());
        return Collections.singletonList(agreements);
    }

    private void signIn() {
        String regionCode = binding.tvRegionCode.getText().toString();
        // The phone is trimmed, but the password sent later is read as typed, spaces included.
        String phone = binding.etPhone.getText().toString().trim();
        // The || short-circuits, so the password is checked only after the phone passes.
        if (!LoginUtils.checkPhone(this, regionCode, phone)
                || !LoginUtils.checkPassword(binding.etPassword, this, PASSWORD_MIN_LENGTH, PASSWORD_MAX_LENGTH)) {
            return;
        }
        // The lambda runs only if LoginUtils lets sign-in go on. It marks the box as checked to
        // show the agreement, and returns Unit because it is a Kotlin function.
        LoginUtils.verifyPrivacyAndContinue(this, binding.checkBoxProtocol.isChecked(), null, protocols(), unused -> {
            binding.checkBoxProtocol.setChecked(true);
            LogonCommand command = new LogonCommand();
            // substring(1) drops the first character of the shown code; for example, "+44" gives
            // 44. A remainder that is not a number throws NumberFormatException.
            command.setRegionCode(LoginUtils.getRegionCode(Integer.valueOf(regionCode.substring(1))));
            command.setPhone(phone);
            command.setPassword(binding.etPassword.getText().toString());
            LogonRequest request = new LogonRequest(this, command);
            request.setRestCallback(this);
            // Tagging the request with this activity lets cancelAll in onDestroy drop it.
            RestRequestManager.addRequest(request.call(), this);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onDestroy() {
        RestRequestManager.cancelAll(this);
        super.onDestroy();
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        // Opens the home screen, then finish removes the sign-in screen from the back stack.
        RouterByAction.actionNavigation(this, null);
        finish();
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errCode, String errDesc) {
        ToastManager.showToastShort(this, getString(R.string.sign_in_failed, errDesc));
        return true;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
        // The button is disabled while a request runs, which stops a second sign-in from being
        // sent. Any other state enables it again.
        binding.btnSignIn.setEnabled(state != RestRequestBase.RestState.RUNNING);
        // QUIT is answered with a network-error message asking the user to retry later.
        if (state == RestRequestBase.RestState.QUIT) {
            ToastManager.showToastShort(this, R.string.net_error_wait_retry);
        }
    }
}
