/*
 * Sends a BindPhoneRequest for a phone and region code to the rule's server. It waits for the
 * asynchronous response to sign the user in, then checks the cached user, the session id and the
 * login name left behind.
 */
package com.taltevo.android.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.app.mmkv.UserInfoCache;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.user.account.rest.BindPhoneRequest;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.rest.ui.user.BindPhoneCommand;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneRequestTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void bindingANewPhoneSignsItsNewUserIn() throws InterruptedException {
        Context context = TaltevoApp.getContext();
        BindPhoneCommand command = new BindPhoneCommand();
        command.setPhone("13900000009");
        command.setRegionCode(86);
        RestRequestManager.addRequest(new BindPhoneRequest(context, command).call(), this);

        // The response arrives asynchronously, so the test waits until the user info cache is
        // filled before asserting.
        TestUtil.waitFor(() -> UserInfoCache.getUserInfo() != null);
        assertEquals(Long.valueOf(3L), UserInfoCache.getUid());
        assertEquals("13900000009", UserInfoCache.getUserInfo().getNickName());
        assertNotNull(SharedPreferenceManager.getSessionId(context));
        // The phone sent in the command comes back as the stored login name.
        assertEquals("13900000009", SharedPreferenceManager.getLoginName(context));
    }
}
