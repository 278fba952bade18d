/*
 * Drives FamilyAddressController and CompanyAddressController inside a FrameLayout set as an
 * AppCompatActivity's content, with their requests sent through RestRequestManager to the server
 * rule. A single callback is shared by every controller: it counts hideProgress calls in answered
 * and sets finished on finish, so tests wait on those two fields rather than on the network. setUp
 * stores user 1's session id before any controller is built. Dialogs are read back from
 * ShadowDialog after the main looper idles, so each check must follow the action that opens its
 * dialog.
 */
package com.taltevo.android.modual.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.taltevo.android.R;
import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.cache.AddressCache;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.modual.QrCodeLandscapeActivity;
import com.taltevo.android.modual.address.standard.AddressModel;
import com.taltevo.android.router.Router;
import com.taltevo.android.user.profile.UserInfoActivity;
import com.taltevo.android.vendor.modual.task.TaskTests;
import com.taltevo.android.volley.framwork.Request;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.rest.family.FamilyMemberDTO;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The family and company address controllers, hosted as the address detail page would host them,
 * against the server stand-in (family 200 holds users 1 and 2; user 1 is an ordinary member of
 * organization 100 and a system manager of 101).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressControllersTest {

    /**
     * Status given to each address built here; with it the family page shows tv_verified and the
     * company page shows layout_verified.
     */
    private static final int ACTIVE = 3;
    /**
     * The controllers show name as the family name and wholeAddressName as the company address
     * line, as the asserts below check.
     */
    private static final String SITE = "{addressSiteDtos:[{name:'Room 1201',wholeAddressName:'Riverside Tower 12F'}]}";

    @Rule
    public StubServerRule server = new StubServerRule();

    private AppCompatActivity activity;
    private FrameLayout container;
    /**
     * Set by the callback's finish; a test sees it become true only after a leave has gone
     * through.
     */
    private boolean finished;
    /**
     * Counts hideProgress calls; a test compares it before and after an action to know that the
     * request's answer has come back.
     */
    private int answered;

    private final AddressController.Callback callback = new AddressController.Callback() {
        @Override
        public void executeRequest(Request<?> request) {
            // Sends every controller request to the shared request queue, so the server rule
            // answers it.
            RestRequestManager.addRequest(request, this);
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
            answered++;
        }

        @Override
        public void finish() {
            finished = true;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Saved before any controller is built, so its requests go out as user 1.
        SharedPreferenceManager.saveSessionId(activity, "session-of-user-1");
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Gives the model the same name and display name, the requested status and SITE as its address
     * JSON.
     */
    private static AddressModel address(long id, String name, int status) {
        AddressModel model = new AddressModel();
        model.setId(id);
        model.setName(name);
        model.setDisplayName(name);
        model.setStatus(status);
        model.setAddressJson(SITE);
        return model;
    }

    private FamilyAddressController family() throws InterruptedException {
        // Clears the container first; on the second call in the family test, findViewById would
        // otherwise return the old list.
        container.removeAllViews();
        FamilyAddressController controller = new FamilyAddressController(activity, container, address(200, "Li family", ACTIVE), callback);
        ListView list = container.findViewById(R.id.list_view);
        // The member list fills in asynchronously, so the method waits for at least one row before
        // returning.
        TestUtil.waitFor(() -> list.getAdapter().getCount() > 0);
        return controller;
    }

    private AlertDialog confirm(String expected) {
        // Idles the main looper so that the dialog posted by leave() is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(expected, message.getText().toString());
        // The positive button confirms the leave.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void familyListsItsMembersAndLeavingTakesTheUserOut() throws InterruptedException {
        FamilyAddressController controller = family();
        ListView list = container.findViewById(R.id.list_view);
        // Family 200 holds users 1 and 2, hence the count 2 in the header text.
        assertEquals("家庭成员·2", ((TextView) container.findViewById(R.id.tv_family_count)).getText().toString());
        assertEquals("Li Ming", ((FamilyMemberDTO) list.getAdapter().getItem(0)).getMemberName());
        assertEquals("Room 1201", ((TextView) container.findViewById(R.id.tv_family_name)).getText().toString());
        assertEquals(View.VISIBLE, container.findViewById(R.id.tv_verified).getVisibility());

        View row = list.getAdapter().getView(1, null, list);
        // Clicking row 1 opens the second member's profile, with user 2's id passed as the userId
        // extra.
        list.performItemClick(row, 1, list.getAdapter().getItemId(1));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(2L, profile.getLongExtra("userId", 0));
        TextView name = Robolectric.buildActivity(UserInfoActivity.class, profile).setup().get().findViewById(R.id.tv_user_name);
        // The profile page fills in the name asynchronously, so the test waits for the text to
        // appear.
        TestUtil.waitFor(() -> "Wang Fang".contentEquals(name.getText()));

        controller.leave();
        confirm(activity.getString(R.string.address_ensure_exit_tip));
        // finish is called only after the leave succeeds, so waiting on finished also waits for
        // the server's reply.
        TestUtil.waitFor(() -> finished);
        assertEquals(activity.getString(R.string.address_exit_success), ShadowToast.getTextOfLatestToast());

        // Rebuilding the controller reloads the family; only user 2 is left, which proves user 1
        // was removed.
        family();
        list = container.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Wang Fang", ((FamilyMemberDTO) list.getAdapter().getItem(0)).getMemberName());
    }

    @Test
    public void companyShowsTheAddressAndAQrCodeWhoseRouteGoesThroughTheRouter() throws Exception {
        // The company views are filled in during construction, so no wait is needed, unlike the
        // family list.
        new CompanyAddressController(activity, container, address(100, "Taltevo Park Services", ACTIVE), callback);
        assertEquals("Taltevo Park Services", ((TextView) container.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Riverside Tower 12F", ((TextView) container.findViewById(R.id.tv_address)).getText().toString());
        ImageView qr = container.findViewById(R.id.iv_qr_code);
        // The QR bitmap's ARGB pixels are decoded back with ZXing; the text must be the
        // join-organization route carrying organization id 100.
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("zl://address/join-organization?organizationId=100", url);

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        qr.performClick();
        Intent landscape = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrCodeLandscapeActivity.class.getName(), landscape.getComponent().getClassName());
        // The landscape page receives the same route in its content extra and draws it again as a
        // bitmap.
        assertEquals(url, landscape.getStringExtra("content"));
        QrCodeLandscapeActivity shown = Robolectric.buildActivity(QrCodeLandscapeActivity.class, landscape).setup().get();
        assertTrue(((ImageView) shown.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);

        // Joining an organization is a screen this app does not hold.
        Router.open(activity, url);
        assertEquals(activity.getString(R.string.function_not_supported), ShadowToast.getTextOfLatestToast());
        // No screen is started for the unsupported route; the toast is the only result.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    @Test
    public void companyLeaveAsksAccordingToTheUsersRole() throws InterruptedException {
        // Signs in user 1, so the role lookups for organizations 100 and 101 run as that user.
        TaskTests.signInUser1();
        // Organization 101, where user 1 is a system manager, is read from AddressCache after
        // sign-in.
        CompanyAddressController manager = new CompanyAddressController(activity, container, AddressCache.getAddressById(activity, 101), callback);
        manager.leave();
        // The dialog appears only after the role has been fetched, so the test waits for it.
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A manager gets its own warning message, which differs from the ordinary leave tip
        // checked in the family test.
        assertEquals("当前账号为管理员，退出后将解除相应权限", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling the manager's dialog must leave the page open.
        assertFalse(finished);

        container.removeAllViews();
        CompanyAddressController ordinary = new CompanyAddressController(activity, container, AddressCache.getAddressById(activity, 100), callback);
        assertEquals(View.VISIBLE, container.findViewById(R.id.layout_verified).getVisibility());
        ordinary.leave();
        // Waits for a dialog other than the manager's, because until the new one shows, the latest
        // dialog is still that one.
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.waitFor(() -> finished);
        assertEquals(activity.getString(R.string.address_exit_success), ShadowToast.getTextOfLatestToast());

        // Out of the organization now: the role is refused with the server's reason and nothing is asked.
        int before = answered;
        // A third leave after the successful one: the role request fails, so no dialog opens.
        ordinary.leave();
        // Waits on answered, because neither finish nor a dialog will come.
        TestUtil.waitFor(() -> answered > before);
        // The latest dialog is still the earlier confirmation, which shows that nothing new was
        // asked.
        assertTrue(ShadowDialog.getLatestDialog() == confirm);
        assertEquals("not a member of organization 100", ShadowToast.getTextOfLatestToast());
    }
}
