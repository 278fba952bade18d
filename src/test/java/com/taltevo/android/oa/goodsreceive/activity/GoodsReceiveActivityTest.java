/*
 * Drives GoodsReceiveActivity through Robolectric. open starts it the way a caller does, through
 * actionActivity, and waits until its container is visible. openSelector opens GoodsSelectActivity
 * from a chosen entry and waits for its list, and receiveResult hands the choice back. The tests
 * cover submitting a selection and the stock left afterwards, refusing an empty selection or a
 * missing quantity, and restoring a flow case's requisition. They also cover the material check
 * menu and closing the screen for an organization with no warehouse. Every click on the screen
 * goes through click.
 */
package com.taltevo.android.oa.goodsreceive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.taltevo.android.R;
import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.databinding.LayoutGoodsSelectedItemBinding;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.oa.material.activity.MaterialCheckActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The goods requisition screen against the server stand-in's warehouse of organization 100. */
@RunWith(RobolectricTestRunner.class)
public class GoodsReceiveActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Context context = TaltevoApp.getContext();

    @Before
    public void signIn() {
        // Only a session id is saved before each test; no sign-in request is made.
        SharedPreferenceManager.saveSessionId(context, "session-of-user-1");
    }

    private GoodsReceiveActivity open(long organizationId) throws InterruptedException {
        // Without a flow case.
        return open(organizationId, null);
    }

    private GoodsReceiveActivity open(long organizationId, Long flowCaseId) throws InterruptedException {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fourth argument is the flow case id. The fifth is 1 when a flow case is given and
        // null otherwise.
        GoodsReceiveActivity.actionActivity(caller, 1L, organizationId, flowCaseId, flowCaseId == null ? null : 1L);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        // Clears whatever else the caller started, after taking the screen's intent.
        shadowOf(caller).clearNextStartedActivities();
        GoodsReceiveActivity activity = Robolectric.buildActivity(GoodsReceiveActivity.class, intent).setup().get();
        View content = activity.findViewById(R.id.rl_container);
        // Polls until the container is shown, and only then returns the screen.
        TestUtil.waitFor(() -> content.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Opens the selector from the screen, waits for the stand-in's goods and returns them. */
    private GoodsSelectActivity openSelector(GoodsReceiveActivity activity, View entry, ShadowActivity.IntentForResult[] started)
            throws InterruptedException {
        click(entry);
        // The request is stored in started[0] so the test can later hand the result back against
        // that same intent.
        started[0] = shadowOf(activity).getNextStartedActivityForResult();
        GoodsSelectActivity select = Robolectric.buildActivity(GoodsSelectActivity.class, started[0].intent).setup().get();
        ListView list = select.findViewById(R.id.list_view);
        TestUtil.waitFor(() -> list.getCount() > 0);
        return select;
    }

    /** Clicks after the debounce interval of the screen's click listener. */
    private static void click(View view) {
        // Advances the main looper by one second before each click, so a click soon after an
        // earlier one is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private static String item(ListView list, int position) {
        return (String) list.getItemAtPosition(position);
    }

    @Test
    public void listsGoodsTakesASelectionAndSubmitsIt() throws InterruptedException {
        GoodsReceiveActivity activity = open(100L);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        GoodsSelectActivity select = openSelector(activity, activity.findViewById(R.id.ll_goods_unselected), started);
        ListView list = select.findViewById(R.id.list_view);
        assertEquals(2, list.getCount());
        // Each item shows the name followed by the stock count in full-width brackets: 50 for A4
        // paper and 5 for Gel pen.
        assertEquals("A4 paper（库存 50）", item(list, 0));
        assertEquals("Gel pen（库存 5）", item(list, 1));

        list.setItemChecked(0, true);
        select.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(activity).receiveResult(started[0].intent, Activity.RESULT_OK, null);

        LinearLayout selected = activity.findViewById(R.id.ll_goods_selected);
        assertEquals(View.VISIBLE, selected.getVisibility());
        LayoutGoodsSelectedItemBinding row = LayoutGoodsSelectedItemBinding.bind(selected.getChildAt(0));
        assertEquals("A4 paper", row.tvName.getText().toString());
        assertEquals("80g", row.tvTypeNo.getText().toString());
        row.etNum.setText("70");
        // Typing 70 against a stock of 50 leaves 50 in the field, so the number is capped at the
        // stock.
        assertEquals("50", row.etNum.getText().toString());
        row.etNum.setText("3");
        ((TextView) activity.findViewById(R.id.edit_receive_reason)).setText("Printing the reports");

        click(activity.findViewById(R.id.smb_commit));
        // Submitting ends in a start of FragmentLaunch. waitFor polls until that start has been
        // recorded.
        TestUtil.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent success = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FragmentLaunch.class.getName(), success.getComponent().getClassName());

        // The stand-in took the 3 sheets from stock: the selector, opened again, shows what is left
        // and no longer offers what the requisition already holds.
        select = openSelector(activity, activity.findViewById(R.id.tv_add), started);
        list = select.findViewById(R.id.list_view);
        // Opened again from tv_add on the same screen, the selector offers only Gel pen, because
        // A4 paper is already in the requisition.
        assertEquals(1, list.getCount());
        assertEquals("Gel pen（库存 5）", item(list, 0));
        GoodsReceiveActivity again = open(100L);
        select = openSelector(again, again.findViewById(R.id.ll_goods_unselected), started);
        // A new screen offers A4 paper again, now with 47: the 50 in stock less the 3 submitted.
        assertEquals("A4 paper（库存 47）", item(select.findViewById(R.id.list_view), 0));
    }

    @Test
    public void refusesAnEmptySelectionAndAGoodWithoutNumber() throws InterruptedException {
        GoodsReceiveActivity activity = open(100L);
        click(activity.findViewById(R.id.smb_commit));
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting with nothing selected shows a top tip asking for goods and starts nothing.
        assertEquals("请选择物品", ((TextView) activity.findViewById(R.id.top_tip)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        GoodsSelectActivity select = openSelector(activity, activity.findViewById(R.id.ll_goods_unselected), started);
        ((ListView) select.findViewById(R.id.list_view)).setItemChecked(1, true);
        select.findViewById(R.id.btn_confirm).performClick();
        shadowOf(activity).receiveResult(started[0].intent, Activity.RESULT_OK, null);
        click(activity.findViewById(R.id.smb_commit));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The message asking for a quantity is read from the last child of the content view.
        assertEquals("请输入领用数量", ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void asksForTheNumberAgainWhenTheUserClearedIt() throws InterruptedException {
        GoodsReceiveActivity activity = open(100L);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        GoodsSelectActivity select = openSelector(activity, activity.findViewById(R.id.ll_goods_unselected), started);
        ((ListView) select.findViewById(R.id.list_view)).setItemChecked(1, true);
        select.findViewById(R.id.btn_confirm).performClick();
        shadowOf(activity).receiveResult(started[0].intent, Activity.RESULT_OK, null);
        LayoutGoodsSelectedItemBinding row = LayoutGoodsSelectedItemBinding.bind(
                ((ViewGroup) activity.findViewById(R.id.ll_goods_selected)).getChildAt(0));
        row.etNum.setText("2");
        // Typing a number and then clearing it leaves the row empty. Submitting is then refused
        // just as if no number had ever been typed.
        row.etNum.setText("");

        click(activity.findViewById(R.id.smb_commit));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("请输入领用数量", ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aFlowCaseRequisitionIsShownAgainWhenTheCaseIsOpened() throws InterruptedException {
        // Opened for flow case 7.
        GoodsReceiveActivity activity = open(100L, 7L);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_goods_unselected).getVisibility());
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        GoodsSelectActivity select = openSelector(activity, activity.findViewById(R.id.ll_goods_unselected), started);
        ((ListView) select.findViewById(R.id.list_view)).setItemChecked(1, true);
        select.findViewById(R.id.btn_confirm).performClick();
        shadowOf(activity).receiveResult(started[0].intent, Activity.RESULT_OK, null);
        LayoutGoodsSelectedItemBinding.bind(((ViewGroup) activity.findViewById(R.id.ll_goods_selected)).getChildAt(0)).etNum.setText("2");
        ((TextView) activity.findViewById(R.id.edit_receive_reason)).setText("Repair of door 3");
        click(activity.findViewById(R.id.smb_commit));
        // A submit for a flow case finishes the screen instead of the start of FragmentLaunch seen
        // in the first test.
        TestUtil.waitFor(activity::isFinishing);

        // Opening the same flow case again brings back the reason, the good and its number.
        GoodsReceiveActivity reopened = open(100L, 7L);
        assertEquals("Repair of door 3", ((TextView) reopened.findViewById(R.id.edit_receive_reason)).getText().toString());
        LayoutGoodsSelectedItemBinding row = LayoutGoodsSelectedItemBinding.bind(
                ((ViewGroup) reopened.findViewById(R.id.ll_goods_selected)).getChildAt(0));
        assertEquals("Gel pen", row.tvName.getText().toString());
        assertEquals("2", row.etNum.getText().toString());
    }

    @Test
    public void aStockCheckerGetsTheMaterialCheckMenu() throws InterruptedException {
        GoodsReceiveActivity activity = open(100L);
        ViewGroup menu = activity.getNavigationBar().findViewById(R.id.zl_navigation_bar_menu);
        // For this user in organization 100 the navigation bar holds exactly one menu item, the
        // material check entry.
        assertEquals(1, menu.getChildCount());
        assertEquals(activity.getString(R.string.material_check_title), ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        Intent check = shadowOf(activity).getNextStartedActivity();
        MaterialCheckActivity checkActivity = Robolectric.buildActivity(MaterialCheckActivity.class, check).setup().get();
        ListView list = checkActivity.findViewById(R.id.list_view);
        // The check list shows both goods, with Gel pen second.
        TestUtil.waitFor(() -> list.getCount() == 2);
        assertEquals("Gel pen（库存 5）", item(list, 1));
    }

    @Test
    public void anOrganizationWithoutWarehouseClosesTheScreen() throws InterruptedException {
        // Organization 101 gets a dialog with the no-warehouse message instead of the goods.
        GoodsReceiveActivity activity = open(101L);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.goods_warehouse_not_purchase),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the dismissal run, so the screen is finishing when checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
