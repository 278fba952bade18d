/*
 * Exercises AccessControlHandler, the REST handler of the door-access screens, against
 * StubServerRule. The helper builds a handler on a plain activity and overrides its callbacks, so
 * each state change, error and completion is appended to heard as the request id plus its outcome.
 * call hands requests to RestRequestManager with this handler as listener, which is how answers
 * come back. Tests fire requests and poll heard with TestUtil.waitFor until the expected entry
 * appears.
 */
package com.taltevo.android.vendor.modual.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.volley.framwork.Request;
import com.taltevo.android.volley.vendor.RequestHandler;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.rest.RestResponseBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The REST handler of the door-access customization screens, created as those screens create it. */
@RunWith(RobolectricTestRunner.class)
public class AccessControlHandlerTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Callback records of the form "<id> <state>", "<id> error <code>" or "<id> complete <code>";
     * the tests match these exact strings.
     */
    private final List<String> heard = new ArrayList<>();

    private AccessControlHandler handler() {
        // A session id is saved before any request is made, so the handler's calls run with a
        // stored session.
        SharedPreferenceManager.saveSessionId(TaltevoApp.getContext(), "session-of-user-1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new AccessControlHandler(activity) {
            @Override
            public void onStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
                heard.add(request.getId() + " " + state);
            }

            @Override
            public boolean onError(RestRequestBase request, int error, String message) {
                // Errors record only the numeric code, so a refusal shows up as, for example,
                // "<id> error 404".
                heard.add(request.getId() + " error " + error);
                return true;
            }

            @Override
            public void progressShow() {
            }

            @Override
            public void progressHide() {
            }

            @Override
            public void onComplete(RestRequestBase request, RestResponseBase response) {
                heard.add(request.getId() + " complete " + response.getErrorCode());
            }

            @Override
            public void requestForResult(RequestHandler.OnRequestForResultListener listener, Intent intent, int event) {
            }

            @Override
            public void call(Request request) {
                // Passing this handler as the listener routes each answer back to the overridden
                // callbacks above.
                RestRequestManager.addRequest(request, this);
            }

            @Override
            public void cancel(Request request) {
                request.cancel();
            }
        };
    }

    @Test
    public void answersReachTheHandlerByRequestId() throws InterruptedException {
        AccessControlHandler handler = handler();

        handler.listDoorAccessByGroupId(1L);
        TestUtil.waitFor(() -> heard.contains(Constant.LIST_DOOR_ACCESS_BY_GROUP_ID_REQUEST_ID + " complete 200"));
        handler.deletePhotoByIds(1L);
        TestUtil.waitFor(() -> heard.contains(Constant.DELETE_PHOTO_BY_IDS_REQUEST_ID + " complete 200"));
        handler.listFacialRecognitionPhotoByUser();
        TestUtil.waitFor(() -> heard.contains(Constant.LIST_FACIAL_RECOGNITION_PHOTO_BY_USER_REQUEST_ID + " complete 200"));
        // Besides the completion, a DONE state change is expected to have been reported for the
        // same request id.
        assertTrue(heard.contains(Constant.LIST_DOOR_ACCESS_BY_GROUP_ID_REQUEST_ID + " " + RestRequestBase.RestState.DONE));
    }

    @Test
    public void refusalsReachOnError() throws InterruptedException {
        AccessControlHandler handler = handler();

        // Group 99 is expected to be refused with 404; it is checked only after the later waits,
        // which gives it time to answer.
        handler.listDoorAccessByGroupId(99L);
        handler.deletePhotoByIds(1L);
        TestUtil.waitFor(() -> heard.contains(Constant.DELETE_PHOTO_BY_IDS_REQUEST_ID + " complete 200"));
        // Deleting the same photo id a second time is expected to fail with 404, since the first
        // delete has already succeeded.
        handler.deletePhotoByIds(1L);
        TestUtil.waitFor(() -> heard.contains(Constant.DELETE_PHOTO_BY_IDS_REQUEST_ID + " error 404"));
        assertTrue(heard.contains(Constant.LIST_DOOR_ACCESS_BY_GROUP_ID_REQUEST_ID + " error 404"));
        // A refused request must reach only onError, so no completion entry may exist for the
        // refused group listing.
        assertEquals(0, heard.stream().filter(h -> h.startsWith(Constant.LIST_DOOR_ACCESS_BY_GROUP_ID_REQUEST_ID + " complete")).count());
    }
}
