/*
 * Checks AccessControlDetailsActivity, a key's page. Each page is started with a DoorAuthLiteDTO
 * parsed from JSON and a BleDevice that an AclinkController scan found from an advertising
 * DoorLock. The tests cover the QR code, Bluetooth and remote opening, a face-only door, a key id
 * the server refuses, and a visitor key form with a required reason. setUp enables Bluetooth, BLE
 * and location for the scan and supplies media info. tearDown calls destroy on the
 * AclinkController singleton that keyPage scans with in every test.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.taltevo.android.vendor.modual.accesscontrol.customization.AuthorizeresultActivity;
import com.taltevo.android.vendor.modual.accesscontrol.userside.item.KeySelectItem;
import org.robolectric.shadows.ShadowDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.taltevo.android.R;
import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.vendor.modual.accesscontrol.userside.util.AclinkController;
import com.taltevo.android.vendor.modual.accesscontrol.userside.util.AclinkUtil;
import com.taltevo.android.vendor.modual.task.TaskTests;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.ble.data.BleDevice;
import com.taltevo.rest.aclink.DoorAuthLiteDTO;
import com.taltevo.stub.door.DoorLock;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A key's page, started with the user's key and the door found nearby (the door-lock stand-in). */
@RunWith(RobolectricTestRunner.class)
public class AccessControlDetailsActivityTest {
    /**
     * Hardware address of the lock that keyPage builds. The JSON in three of the tests names the
     * same address.
     */
    private static final String MAC = "C0:FF:EE:00:AC:01";

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned in keyPage, so a test can read its open count only after building a page.
     */
    private DoorLock door;

    @Before
    public void setUp() {
        SharedPreferenceManager.saveSessionId(app, "session-of-user-1");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        AclinkController.instance().destroy();
    }

    /** The key page of a key (the server's JSON of it), with the door a scan found, as the key list gives them. */
    private AccessControlDetailsActivity keyPage(String authJson) throws InterruptedException {
        // A new lock for each page, so getOpened counts only the opens from the current test.
        door = new DoorLock(MAC, "East Gate", "1.2.0.3", "ZWFzdC1nYXRlLWtleQ==", "Office-WiFi", "wss://aclink.taltevo.example/aclink");
        door.advertise();
        List<BleDevice> found = new ArrayList<>();
        // Only devices that AclinkUtil.isAclink accepts are collected. The start and stop
        // callbacks do nothing.
        AclinkController.instance().scan(new AclinkController.ScanCallback() {
            @Override
            public void scanStart() {
            }

            @Override
            public void scanResult(BleDevice device) {
                if (AclinkUtil.isAclink(device)) {
                    found.add(device);
                }
            }

            @Override
            public void scanStop() {
            }
        });
        // found.get(0) below needs at least one accepted device, so the test waits until the list
        // is no longer empty.
        TestUtil.waitFor(() -> !found.isEmpty());
        // Three seconds of main-looper time run the scan's delayed tasks before the page starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The parsed key and the first scanned device go into the intent. The two zeros are passed
        // through unchanged.
        AccessControlDetailsActivity.actionActivity(host, GsonHelper.fromJson(authJson, DoorAuthLiteDTO.class),
                0, 0, found.get(0));
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(AccessControlDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheKeysQrAndOpensTheDoorOverBluetoothAndRemotely() throws InterruptedException {
        // Key id 1 for door 1 at MAC.
        AccessControlDetailsActivity page = keyPage("{\"id\":1,\"doorId\":1,\"hardwareId\":\"" + MAC + "\",\"doorName\":\"East Gate\"}");
        TextView name = page.findViewById(R.id.tv_name);
        TestUtil.waitFor(() -> "East Gate".contentEquals(name.getText()));
        ImageView qr = page.findViewById(R.id.img_qr);
        // The QR view must be both visible and holding a drawable.
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertNotNull(qr.getDrawable());

        page.findViewById(R.id.btn_bt1).performClick();
        // The lock's open count proves that the Bluetooth command reached it.
        TestUtil.waitFor(() -> door.getOpened() == 1);
        TestUtil.waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));

        // One second of main-looper time lets tasks delayed by the first open run before the
        // remote click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.btn_remote).performClick();
        // The remote open is checked only by its toast, because the lock's counter is not read for
        // it.
        TestUtil.waitFor(() -> "开门指令发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theKeyPageOfAFaceOnlyDoorShowsTheDoorButNoQr() throws InterruptedException {
        SharedPreferenceManager.saveSessionId(app, "session-of-user-2");
        // User 2's key 19 is for door 2, whose hardware address differs from the lock that was
        // scanned.
        AccessControlDetailsActivity page = keyPage("{\"id\":19,\"doorId\":2,\"hardwareId\":\"C0:FF:EE:00:AC:02\",\"doorName\":\"Fitness Room\"}");
        TextView name = page.findViewById(R.id.tv_name);
        TestUtil.waitFor(() -> "Fitness Room".contentEquals(name.getText()));
        // On this door's page, the remote button and the QR code are hidden and the face layout is
        // shown.
        assertEquals(View.GONE, page.findViewById(R.id.btn_remote).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.img_qr).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_face).getVisibility());
    }

    @Test
    public void aKeyThatIsNotTheUsersIsRefused() throws InterruptedException {
        AccessControlDetailsActivity page = keyPage("{\"id\":7,\"doorId\":1,\"hardwareId\":\"" + MAC + "\",\"doorName\":\"East Gate\"}");
        // Key id 7 loads as a failure, and TaskTests.texts finds the failure text among the page's
        // views.
        TestUtil.waitFor(() -> TaskTests.texts(page.getWindow().getDecorView()).contains("数据加载失败"));
        page.findViewById(R.id.btn_bt1).performClick();
        // The toast is checked right after the click with no wait, and the lock's open count stays
        // 0.
        assertTrue("开门钥匙为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, door.getOpened());
    }

    @Test
    public void aVisitorKeyFromTheKeyPageNeedsItsRequiredFieldPicked() throws InterruptedException {
        AccessControlDetailsActivity page = keyPage("{\"id\":1,\"doorId\":1,\"hardwareId\":\"" + MAC + "\",\"doorName\":\"East Gate\"}");
        TextView name = page.findViewById(R.id.tv_name);
        TestUtil.waitFor(() -> "East Gate".contentEquals(name.getText()));
        page.findViewById(R.id.layout_temp_auth).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AuthorizeTempActivity form = Robolectric.buildActivity(AuthorizeTempActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("Wang Fang");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000002");
        form.findViewById(R.id.btn_confirm).performClick();
        // Name and phone alone are refused, and the toast asks for the missing reason.
        assertEquals("请选择来访事由", ShadowToast.getTextOfLatestToast());

        ViewGroup fields = form.findViewById(R.id.layout_container);
        // The reason field is found by its view tag. If more than one child carries a
        // KeySelectItem, the last one wins. If none does, the click below throws.
        KeySelectItem reason = null;
        for (int i = 0; i < fields.getChildCount(); i++) {
            if (fields.getChildAt(i).getTag() instanceof KeySelectItem) {
                reason = (KeySelectItem) fields.getChildAt(i).getTag();
            }
        }
        reason.getView().performClick();
        // The pick screen was started for a result, and that same intent is used both to build it
        // and to return its result.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        TempAuthSelectItemActivity options = Robolectric.buildActivity(TempAuthSelectItemActivity.class, pick).setup().get();
        ListView optionList = options.findViewById(R.id.listview);
        optionList.performItemClick(optionList.getChildAt(1), 1, 1);
        // Row 1 is picked, then the test hands the option screen's result code and intent back to
        // the form itself.
        shadowOf(form).receiveResult(pick, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        // The picked row's text becomes the content of the reason field.
        assertEquals("送货", reason.getContent());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.btn_confirm).performClick();
        // A one-element array lets the lambda store the intent it finds.
        Intent[] result = new Intent[1];
        TestUtil.waitFor(() -> {
            // Every intent the form started is drained because others can come before the result
            // screen. The last AuthorizeresultActivity intent is the one kept.
            for (Intent started = shadowOf(form).getNextStartedActivity(); started != null; started = shadowOf(form).getNextStartedActivity()) {
                if (AuthorizeresultActivity.class.getName().equals(started.getComponent().getClassName())) {
                    result[0] = started;
                }
            }
            return result[0] != null;
        });
        // Status 0 means the visitor key was accepted once its reason was picked.
        assertEquals(0, result[0].getIntExtra("status", -1));
    }
}
