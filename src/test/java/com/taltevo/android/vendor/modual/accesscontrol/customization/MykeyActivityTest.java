/*
 * Exercises MykeyActivity, the user's key list, in Robolectric. The tests open it by route and by
 * intent, open a key's door list, page and pull to refresh, and issue a visitor key through
 * TempAuthorizeActivity. signIn saves user 1's session and builds the host that every test starts
 * from. Two tests switch to user 2, whose keys span two pages. The helpers must run in order:
 * myKeys loads the list before authorize is called, and tempAuthorize lets the form settle before
 * confirm clicks.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization;

import static com.taltevo.android.TestUtil.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltevo.android.R;
import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.router.Router;
import com.taltevo.rest.aclink.AesUserKeyDTO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.time.Duration;

/** "My keys": the signed-in user's keys, a key's doors, and a temporary visitor key from a row. */
@RunWith(RobolectricTestRunner.class)
public class MykeyActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Built fresh in signIn. It only records the intents that the route and actionActivity start
     * from it.
     */
    private Activity host;

    @Before
    public void signIn() {
        SharedPreferenceManager.saveSessionId(TaltevoApp.getContext(), "session-of-user-1");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** "My keys" as its route opens it (no type: all keys), or by its own intent. */
    private MykeyActivity myKeys(boolean byRoute) throws InterruptedException {
        if (byRoute) {
            // The route carries no type, so it must produce the same three-row list as the
            // TYPE_ALL intent below.
            Router.open(host, "zl://access-control/mykeys");
        } else {
            MykeyActivity.actionActivity(host, MykeyActivity.TYPE_ALL);
        }
        MykeyActivity activity = next(host, MykeyActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        // Three rows for user 1 means two keys plus the footer.
        TestUtil.waitFor(() -> list.getAdapter().getCount() == 3);
        return activity;
    }

    @Test
    public void listsTheUsersKeysAndARowOpensItsDoors() throws InterruptedException {
        MykeyActivity activity = myKeys(true);
        ListView list = activity.findViewById(R.id.listView);
        // The user's own key to door 1 and the visitor key sent to the user's phone, then the footer.
        assertEquals("East Gate", ((AesUserKeyDTO) list.getAdapter().getItem(0)).getDoorName());
        // Casting to byte compares the key type as a number, and type 1 marks the visitor key in
        // the second row.
        assertEquals(1, (byte) ((AesUserKeyDTO) list.getAdapter().getItem(1)).getKeyType());

        // The second row (the visitor key) opens with its own card colour.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ShowDeviceListActivity doors = next(activity, ShowDeviceListActivity.class);
        assertEquals(R.drawable.shape_bg_gradient_brown, doors.getIntent().getIntExtra("background", 0));
        ListView doorList = doors.findViewById(R.id.listView);
        TestUtil.waitFor(() -> doorList.getAdapter().getCount() == 1);
        assertEquals("你有以下权限:扫码/蓝牙/远程/人脸开门", ((TextView) doors.findViewById(R.id.tv_ability)).getText().toString());
        // getView inflates a fresh row for position 0, so its name text comes straight from the
        // adapter's current data.
        assertEquals("East Gate", ((TextView) doorList.getAdapter().getView(0, null, doorList).findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Pull-to-refresh: SwipeRefreshLayout tells its listener only when its spinner's animation ends
     * in a draw, which Robolectric does not run, so the test tells the listener itself.
     */
    private static void pullToRefresh(MykeyActivity activity) throws ReflectiveOperationException {
        // Reads the private mListener field by reflection. If the field is absent, the test throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe_refresh_layout))).onRefresh();
    }

    @Test
    public void aDragToTheEndLoadsTheNextPageOnceAndPagesLoadAgainAfterARefresh() throws Exception {
        SharedPreferenceManager.saveSessionId(TaltevoApp.getContext(), "session-of-user-2");
        MykeyActivity.actionActivity(host, MykeyActivity.TYPE_ALL);
        MykeyActivity activity = next(host, MykeyActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        // A second round runs after the refresh to check that paging works again once the list has
        // been reset to its first page.
        for (int round = 0; round < 2; round++) {
            // The first page (15 keys and the footer); one drag to its end calls onScroll again
            // and again before the next page is in.
            TestUtil.waitFor(() -> list.getAdapter().getCount() == 16);
            // Sets the touch-scroll state before the onScroll calls, as a real drag would.
            activity.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            // First visible item 10 plus 6 visible items reaches the total of 16, the end of the
            // list. The second identical call tests that a repeat does not fetch the page again.
            activity.onScroll(list, 10, 6, 16);
            activity.onScroll(list, 10, 6, 16);
            // The user's 18 keys, each once, and the footer.
            TestUtil.waitFor(() -> list.getAdapter().getCount() >= 19);
            // The pause and the looper idle let any second copy of the page arrive and be applied
            // before the exact count of 19 is checked.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(19, list.getAdapter().getCount());
            // The refresh goes back to the first page, so the next round waits for 16 rows again.
            pullToRefresh(activity);
        }
    }

    @Test
    public void theListCanBeDraggedWhileARefreshLoads() throws Exception {
        SharedPreferenceManager.saveSessionId(TaltevoApp.getContext(), "session-of-user-2");
        MykeyActivity.actionActivity(host, MykeyActivity.TYPE_ALL);
        MykeyActivity activity = next(host, MykeyActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        TestUtil.waitFor(() -> list.getAdapter().getCount() == 16);
        // Runs the main-thread tasks posted for the next second of the first load before the
        // refresh starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pullToRefresh(activity);
        // A drag up the list before the first page is back.
        list.scrollListBy(list.getHeight() / 2);
        // The list must still settle on the first page's 16 rows after the drag.
        TestUtil.waitFor(() -> list.getAdapter().getCount() == 16);
    }

    private TempAuthorizeActivity tempAuthorize(MykeyActivity activity) throws InterruptedException {
        // Position 0 is the user's own key to East Gate.
        activity.authorize(0);
        TempAuthorizeActivity form = next(activity, TempAuthorizeActivity.class);
        TextView desc = form.findViewById(R.id.showDesc);
        // The description text appears once the form's data has loaded, and only then is the form
        // used.
        TestUtil.waitFor(() -> "访客来访".contentEquals(desc.getText()));
        // Runs the main-thread tasks posted for the next second so none are pending when the
        // caller fills in and clicks the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return form;
    }

    private int confirm(TempAuthorizeActivity form, String phone) throws InterruptedException {
        ((EditText) form.findViewById(R.id.et_name)).setText("Wang Fang");
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        form.findViewById(R.id.btn_confirm).performClick();
        // Submission is asynchronous. peek waits without taking the intent, which next then uses.
        TestUtil.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        AuthorizeresultActivity result = next(form, AuthorizeresultActivity.class);
        // A missing status extra returns -1.
        return result.getIntent().getIntExtra("status", -1);
    }

    @Test
    public void aVisitorKeyIsCreatedAndListedAndABadPhoneIsRefused() throws InterruptedException {
        MykeyActivity activity = myKeys(false);
        // The seven-digit phone gives status 1 and the eleven-digit phone gives 0. Each call opens
        // a new form from the same list.
        assertEquals(1, confirm(tempAuthorize(activity), "1380000"));
        assertEquals(0, confirm(tempAuthorize(activity), "13800000002"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The menu item is sent straight to onOptionsItemSelected as a RoboMenuItem, without
        // inflating the options menu.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_record));
        AuthorizerecordActivity record = next(activity, AuthorizerecordActivity.class);
        ListView list = record.findViewById(R.id.listview);
        // Only the accepted visitor key is expected in the record list, and its text must contain
        // the phone that was used.
        TestUtil.waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(list.getAdapter().getItem(0).toString().contains("13800000002"));
    }
}
