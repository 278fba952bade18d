/*
 * Drives ListUserOrganizationRequest against the server rule and checks both its callback events
 * and what it writes to the organization cache. send() builds the request, hooks a callback that
 * logs each state change, completion or error into events, queues it, and blocks until a DONE or
 * QUIT state has been logged. cachedNames reads back the cached rows for the request's api key
 * through the content resolver. The three tests cover a saved session, no session, and a server
 * that never answers.
 */
package com.taltevo.android.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.cache.AccountOrganizationCache;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.user.account.rest.ListUserOrganizationRequest;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.organization.dto.SimpleOrgDTO;
import com.taltevo.rest.personal_center.ListUserOrganizationCommand;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListUserOrganizationRequestTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context context = TaltevoApp.getContext();
    /**
     * The callback fills this list in the order its methods are called. The tests compare it
     * whole, so that order is part of what they check.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Each handler logs a fixed word, the error code or the state name and returns true, so events
     * reads as the request's history.
     */
    private final RestCallback callback = new RestCallback() {
        @Override
        public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
            events.add("complete");
            return true;
        }

        @Override
        public boolean onRestError(RestRequestBase request, int errCode, String errDesc) {
            events.add("error " + errCode);
            return true;
        }

        @Override
        public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
            events.add(state.name());
        }
    };

    private ListUserOrganizationRequest send() throws InterruptedException {
        ListUserOrganizationRequest request = new ListUserOrganizationRequest(context, new ListUserOrganizationCommand());
        request.setRestCallback(callback);
        RestRequestManager.addRequest(request.call(), this);
        // Returns once an end state, DONE or QUIT, is logged; cache writes are not waited for
        // here.
        TestUtil.waitFor(() -> events.contains("DONE") || events.contains("QUIT"));
        return request;
    }

    private List<String> cachedNames(String key) {
        List<String> names = new ArrayList<>();
        // Selects only the JSON column of rows whose key column equals the given api key;
        // try-with-resources closes the cursor on every path.
        try (Cursor cursor = context.getContentResolver().query(AccountOrganizationCache.URI,
                new String[]{AccountOrganizationCache.KEY_DATA_JSON}, AccountOrganizationCache.KEY_KEY + " = ?",
                new String[]{key}, null)) {
            while (cursor.moveToNext()) {
                // Each row holds one organization as JSON, parsed back to read its name.
                names.add(GsonHelper.fromJson(cursor.getString(0), SimpleOrgDTO.class).getName());
            }
        }
        return names;
    }

    @Test
    public void signedInUsersOrganizationsReachTheCache() throws InterruptedException {
        SharedPreferenceManager.saveSessionId(context, "session-of-user-1");
        ListUserOrganizationRequest request = send();
        // Cache rows are waited for separately, since send() only waits for the end state.
        TestUtil.waitFor(() -> !cachedNames(request.getApiKey()).isEmpty());

        assertEquals(List.of("RUNNING", "DONE", "complete"), events);
        // Both organizations are expected in the cache, in this order, under the request's api
        // key.
        assertEquals(List.of("Taltevo Park Services", "Riverside Office Tower"), cachedNames(request.getApiKey()));
    }

    @Test
    public void serverErrorCodeReachesOnRestError() throws InterruptedException {
        ListUserOrganizationRequest request = send();

        // With no session saved, the server answers 401. The state still reaches DONE, the code
        // goes to onRestError, and the cache stays empty.
        assertEquals(List.of("RUNNING", "DONE", "error 401"), events);
        assertEquals(401, request.getErrCode());
        assertTrue(cachedNames(request.getApiKey()).isEmpty());
    }

    @Test
    public void noAnswerEndsInQuit() throws InterruptedException {
        // Pointing the developer server base at port 1 of localhost leaves the request without an
        // answer. It ends in QUIT with neither complete nor an error logged.
        SharedPreferenceManager.saveString(context, SharedPreferenceManager.KEY_DEVELOPER_SERVER_BASE, "http://localhost:1");
        send();

        assertEquals(List.of("RUNNING", "QUIT"), events);
        assertFalse(events.contains("complete"));
    }
}
