/*
 * Drives the admin door-access screens under Robolectric, with StubServerRule answering the REST
 * calls and a DoorLock advertising over the shadowed Bluetooth LE scanner and answering commands.
 * setUp saves a session, enables Bluetooth, declares BLE support and grants location permissions.
 * tearDown destroys the shared AclinkController, so its state does not carry into the next test.
 * Screens are reached in the app's order: doorList starts the list from a host activity, doorPage
 * taps the first row, and TestUtil.next obtains each following screen. Waits poll both the text
 * shown and the command codes the lock has answered.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside;

import static com.taltevo.android.TestUtil.find;
import static com.taltevo.android.TestUtil.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.modual.address.LocateAddressActivity;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.model.ChooseModel;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.vendor.modual.accesscontrol.userside.util.AclinkCmd;
import com.taltevo.android.vendor.modual.accesscontrol.userside.util.AclinkController;
import com.taltevo.android.vendor.module.aclink.AclinkTestsKt;
import com.taltevo.ble.data.BleDevice;
import com.taltevo.stub.door.DoorLock;
import com.taltevo.stub.door.OldFramingDoorLock;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The admin door screens, started by intent, against the server stand-in and the door-lock
 * stand-in, which advertises the door of data.json (East Gate).
 */
@RunWith(RobolectricTestRunner.class)
public class AclinkAdminTest {
    /**
     * The lock's address; list rows and the details screen are expected to show exactly this
     * value.
     */
    private static final String MAC = "C0:FF:EE:00:AC:01";
    /**
     * Key handed to the lock by advertise in most tests; the refusal test gives the lock a
     * different key instead.
     */
    private static final String KEY = "ZWFzdC1nYXRlLWtleQ==";

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The lock of the current test, set by advertise or newLockPage; tests read back its answered
     * commands, opening count, name, key and Wi-Fi name.
     */
    private DoorLock door;

    @Before
    public void setUp() {
        SharedPreferenceManager.saveSessionId(app, "session-of-user-1");
        // Adapter, BLE feature and location grants are set so the list screen can scan; the
        // Bluetooth-off test clears the adapter flag again to reach the enable dialog.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // The controller is one shared instance, so destroying it after each test keeps its state
        // from reaching the next one.
        AclinkController.instance().destroy();
    }

    private void advertise(String key) {
        // The lock gets a name, firmware version, key, Wi-Fi name and server URL, which the door
        // page and its sub-screens later show.
        door = new DoorLock(MAC, "East Gate", "1.2.0.3", key, "Office-WiFi", "wss://aclink.taltevo.example/aclink");
        // Each test advertises before building the list, so the list's first scan finds the lock.
        door.advertise();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AclinkListActivity doorList(int type) {
        // A plain host starts the list through actionActivity, so the intent carries the type
        // extra as the app builds it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AclinkListActivity.actionActivity(host, type);
        AclinkListActivity list = next(host, AclinkListActivity.class);
        // Draining the main looper lets the list's start-up work add its rows before they are
        // inspected.
        idle();
        return list;
    }

    private static ListView rows(AclinkListActivity list) {
        // This id comes from the access-control module's own R class, unlike most ids here, which
        // use the app's R.
        return list.findViewById(com.taltevo.android.vendor.modual.accesscontrol.R.id.listView);
    }

    /** The door page of the first listed door, once it has the server's record and the door's message. */
    private AclinkMsgActivity doorPage() throws InterruptedException {
        return doorPage(doorList(AclinkMsgActivity.TYPE_COMMUNITY));
    }

    private AclinkMsgActivity doorPage(AclinkListActivity list) throws InterruptedException {
        // Row 0 is the lock in tests that advertise a single door.
        shadowOf(rows(list)).performItemClick(0);
        AclinkMsgActivity page = next(list, AclinkMsgActivity.class);
        TextView name = page.findViewById(com.taltevo.android.vendor.modual.accesscontrol.R.id.tv_name);
        // The page counts as ready only when the name has arrived from the server and the lock has
        // answered command 15, because later checks read both server fields and lock settings.
        TestUtil.waitFor(() -> "East Gate".equals(name.getText().toString()) && door.getAnswered().contains(15));
        idle();
        return page;
    }

    /** Taps an options item; the screens drop taps within 500 ms of the last one, so time moves on first. */
    private static void clickMenuItem(Activity activity, int id) {
        // One second is longer than the 500 ms window, so even a tap made right after the screen
        // opens is counted.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /** The door page opened again, once it has the server's record (named name) and the door's message. */
    private AclinkMsgActivity reopen(AclinkMsgActivity page, String name) throws InterruptedException {
        // Counting command-15 answers before reopening lets the wait require a new answer to the
        // new page, not one the old page already received.
        long messages = door.getAnswered().stream().filter(cmd -> cmd == 15).count();
        // Reusing the old page's intent opens a second page for the same lock.
        AclinkMsgActivity again = Robolectric.buildActivity(AclinkMsgActivity.class, page.getIntent()).setup().get();
        TestUtil.waitFor(() -> name.equals(text(again, R.id.tv_name))
                && door.getAnswered().stream().filter(cmd -> cmd == 15).count() > messages);
        idle();
        return again;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void doorListListsTheAdvertisingDoorForCommunityAndOrganization() {
        advertise(KEY);
        // Types 0 and 1 select the community and organization lists, and the loop checks the title
        // each list shows.
        String[] titles = {"公共门禁管理", "企业门禁管理"};
        for (int type = 0; type < 2; type++) {
            AclinkListActivity list = doorList(type);

            assertEquals(titles[type], list.getTitle().toString());
            HeaderViewListAdapter adapter = (HeaderViewListAdapter) rows(list).getAdapter();
            // The ListView wraps the row adapter with header views, so the wrapped adapter is
            // read; exactly one row means the lock was listed once.
            assertEquals(1, adapter.getWrappedAdapter().getCount());
            BleDevice device = (BleDevice) adapter.getWrappedAdapter().getItem(0);
            assertEquals(MAC, device.getMac());
            assertEquals("East Gate", device.getName());
            assertEquals("1.2.0.3", device.getVersion());
            // isNew is expected for a lock advertising in this format; the old-firmware test
            // expects false for the other format.
            assertTrue(device.isNew());
            // Two seconds of idle time and a destroyed controller come before the next type's
            // list, so the second pass starts fresh.
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
            AclinkController.instance().destroy();
        }
    }

    @Test
    public void activationReachesTheSuccessScreenAndTheListScansAgain() throws InterruptedException {
        // Joining a community and an organization first supplies the owner company and the choices
        // the activation pickers list.
        AclinkTestsKt.joinCommunityAndOrganization();
        advertise(KEY);
        AclinkListActivity list = doorList(AclinkMsgActivity.TYPE_ORG);
        AclinkMsgActivity page = doorPage(list);
        // Activating a lock the server already knows asks for confirmation; the re-activate label
        // is found by its text in the dialog and tapped to reach the form.
        page.findViewById(R.id.tv_bt_active).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "重新激活").performClick();
        AclinkActiveActivity active = next(page, AclinkActiveActivity.class);
        assertEquals("Taltevo Park Services", text(active, R.id.tv_owner_company));

        ((EditText) active.findViewById(R.id.et_name)).setText("North Door");
        // pick takes the row id, the expected number of picker rows and the row to choose: the
        // single office location, then the second of two groups.
        pick(active, R.id.layout_office_location, 1, 0);
        assertEquals("默认地址", text(active, R.id.tv_company_site));
        pick(active, R.id.layout_group, 2, 1);
        assertEquals("Office doors", text(active, R.id.tv_group));
        // The loop pops every intent the form has queued so far, the pickers' included, so the
        // later peek sees only what activation starts.
        while (shadowOf(active).getNextStartedActivity() != null) {
            // the pickers' intents
        }

        active.findViewById(R.id.btn_next).performClick();
        // The tips layout becomes visible once the form passes its checks; only then is the start
        // button tapped.
        TestUtil.waitFor(() -> active.findViewById(R.id.layout_active_tips).getVisibility() == View.VISIBLE);
        active.findViewById(R.id.btn_start_active).performClick();
        // peekNextStartedActivity leaves the intent queued, so next can still take it for the
        // success screen.
        TestUtil.waitFor(() -> shadowOf(active).peekNextStartedActivity() != null);
        // The lock itself now holds the form's name, so activation wrote it to the lock before the
        // success screen opened.
        assertEquals("North Door", door.getName());
        AclinkActiveSuccessActivity success = next(active, AclinkActiveSuccessActivity.class);
        assertEquals("North Door", text(success, com.taltevo.android.vendor.modual.accesscontrol.R.id.tv_name));

        // No scan is active at this point, as the next assertion checks; tapping continue is what
        // must start one.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        assertTrue(scanner.getActiveScans().isEmpty());
        // Continue finishes both the success screen and the door page, and the list starts exactly
        // one new scan that finds the same single lock.
        success.findViewById(R.id.btn_continue_active).performClick();
        idle();
        assertTrue(success.isFinishing());
        assertTrue(page.isFinishing());
        assertEquals(1, scanner.getActiveScans().size());
        assertEquals(1, ((HeaderViewListAdapter) rows(list).getAdapter()).getWrappedAdapter().getCount());
        // Reopening waits for the server to return the new name, which confirms that activation
        // stored it.
        AclinkMsgActivity again = reopen(page, "North Door");
        AclinkDetailsMsgActivity details = details(again);
        assertEquals("示例门禁V2.0", text(details, R.id.tv_device_type));
        assertEquals("Taltevo Park Services", text(details, com.taltevo.android.vendor.modual.accesscontrol.R.id.tv_company_name));
        assertEquals("Building A, floor 1", text(details, R.id.tv_office_address));
        assertEquals("Li Ming", text(details, R.id.tv_add_man));
        // Syncing the server address afterwards is expected to succeed on the activated lock.
        again.findViewById(R.id.layout_server).performClick();
        next(again, AclinkServerActivity.class).findViewById(R.id.tv_bt_update).performClick();
        TestUtil.waitFor(() -> "同步成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Tapping the details row opens the details screen, which next then returns.
     */
    private static AclinkDetailsMsgActivity details(AclinkMsgActivity page) {
        page.findViewById(R.id.layout_show_details).performClick();
        return next(page, AclinkDetailsMsgActivity.class);
    }

    /** Taps a row of the activation form, picks row `row` of the picker it opens and hands the pick back. */
    private static AclinkChooseActivity pick(AclinkActiveActivity active, int rowId, int count, int row) throws InterruptedException {
        active.findViewById(rowId).performClick();
        // getNextStartedActivityForResult keeps the request's intent, so the picker's result can
        // be fed back to the form against the same request.
        Intent intent = shadowOf(active).getNextStartedActivityForResult().intent;
        AclinkChooseActivity picker = Robolectric.buildActivity(AclinkChooseActivity.class, intent).setup().get();
        ListView rows = picker.findViewById(R.id.listview);
        // The picker fills its rows after it starts, so their count is awaited before a row is
        // tapped.
        TestUtil.waitFor(() -> rows.getAdapter().getCount() == count);
        shadowOf(rows).performItemClick(row);
        // Robolectric does not deliver the picker's result by itself; receiveResult hands the
        // result intent to the form.
        shadowOf(active).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return picker;
    }

    @Test
    public void communityDoorIsPlacedByProjectBuildingAndFloor() throws InterruptedException {
        AclinkTestsKt.joinCommunityAndOrganization();
        advertise(KEY);
        AclinkMsgActivity page = doorPage();
        page.findViewById(R.id.tv_bt_active).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "重新激活").performClick();
        AclinkActiveActivity active = next(page, AclinkActiveActivity.class);
        ((EditText) active.findViewById(R.id.et_name)).setText("Park Gate");
        // The address row opens the location screen; confirming there fills the form's location
        // but must leave the door page's address unchanged.
        active.findViewById(R.id.layout_address).performClick();
        LocateAddressActivity locate = next(active, LocateAddressActivity.class);
        ((EditText) locate.findViewById(R.id.et_address)).setText("2 Park Road");
        locate.findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals("2 Park Road", text(active, R.id.tv_location));
        assertEquals("1 Park Road", text(page, R.id.tv_address));

        // Community doors are placed by project, building and floor; pressing next before a
        // building is chosen is refused with a toast.
        pick(active, R.id.layout_project, 1, 0);
        assertEquals("North Gate Park", text(active, R.id.tv_project));
        active.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择所属楼栋", ShadowToast.getTextOfLatestToast());
        pick(active, R.id.tv_building, 1, 0);
        assertEquals("Building 1", text(active, R.id.tv_building));
        // Twelve floor rows are expected, and row n gives floor n, as rows 3 and 11 show.
        AclinkChooseActivity floors = pick(active, R.id.layout_floor, 12, 3);
        ListView floorRows = floors.findViewById(R.id.listview);
        assertEquals("11层", ((ChooseModel) floorRows.getAdapter().getItem(11)).getName());
        assertEquals("3层", text(active, R.id.tv_floor));

        active.findViewById(R.id.btn_next).performClick();
        TestUtil.waitFor(() -> active.findViewById(R.id.layout_active_tips).getVisibility() == View.VISIBLE);
        active.findViewById(R.id.btn_start_active).performClick();
        // Only the form finishing is awaited here; the saved project, building and floor are then
        // read back from a reopened page's details.
        TestUtil.waitFor(active::isFinishing);
        AclinkDetailsMsgActivity details = details(reopen(page, "Park Gate"));
        assertEquals("North Gate Park", text(details, R.id.tv_belong_project));
        assertEquals("Building 1", text(details, R.id.tv_belong_building));
        assertEquals("3层", text(details, R.id.tv_belong_floor));
    }

    @Test
    public void locationPickedOnTheDoorPageIsSentToTheServer() throws InterruptedException {
        advertise(KEY);
        AclinkMsgActivity page = doorPage();
        // On a lock the server knows, the location row opens the address screen; confirming sends
        // the address to the server, and the closing progress dialog marks the answer.
        page.findViewById(R.id.layout_location).performClick();
        LocateAddressActivity locate = next(page, LocateAddressActivity.class);
        ((EditText) locate.findViewById(R.id.et_address)).setText("2 Harbour Street");
        locate.findViewById(R.id.btn_confirm).performClick();
        idle();
        TestUtil.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2 Harbour Street", text(page, R.id.tv_address));
        // The reopened page shows the new address only if the server stored it.
        assertEquals("2 Harbour Street", text(reopen(page, "East Gate"), R.id.tv_address));
    }

    @Test
    public void bluetoothOffIsTurnedOnFromTheListThenTheListScans() {
        advertise(KEY);
        // Bluetooth is turned off after advertising, so the list must ask for it before any scan
        // can find the lock.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        AclinkListActivity list = doorList(AclinkMsgActivity.TYPE_COMMUNITY);
        assertEquals(0, ((HeaderViewListAdapter) rows(list).getAdapter()).getWrappedAdapter().getCount());

        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(find(dialog.getWindow().getDecorView(), TextView.class, "你需要打开蓝牙来配置门禁") != null);
        // The positive button is expected to request ACTION_REQUEST_ENABLE for a result; the
        // adapter is enabled by hand, since Robolectric only records that intent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent enable = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Only the OK result makes the list scan again and pick up the lock.
        shadowOf(list).receiveResult(enable, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, ((HeaderViewListAdapter) rows(list).getAdapter()).getWrappedAdapter().getCount());
    }

    /** An advert of another device: its scan record and a MAC. */
    private static void advertiseOther(String mac, byte[] record) {
        // Each advert is added as a result of the shadowed scanner, with RSSI -60, alongside the
        // lock's own advertising.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new android.bluetooth.le.ScanResult(adapter.getRemoteDevice(mac),
                android.bluetooth.le.ScanRecord.parseFromBytes(record), -60, 0));
    }

    @Test
    public void doorListTakesOldFirmwareDoorsButNoOtherDevices() {
        advertise(KEY);
        // An old-firmware door: its service UUID 8D96A006-0001-64C2-0001-9ACC4838521C (little-endian)
        // and manufacturer data with the version 2.1.0.0 after the company id.
        advertiseOther("C0:FF:EE:00:00:02", new byte[]{
                17, 0x07, 0x1C, 0x52, 0x38, 0x48, (byte) 0xCC, (byte) 0x9A, 0x01, 0x00, (byte) 0xC2, 0x64, 0x01, 0x00, 0x06, (byte) 0xA0, (byte) 0x96, (byte) 0x8D,
                7, (byte) 0xFF, 0x00, 0x00, 2, 1, 0, 0});
        // A phone: flags and its name.
        advertiseOther("C0:FF:EE:00:00:03", new byte[]{2, 0x01, 0x06, 6, 0x09, 'P', 'h', 'o', 'n', 'e'});
        AclinkListActivity list = doorList(AclinkMsgActivity.TYPE_COMMUNITY);

        android.widget.ListAdapter adapter = ((HeaderViewListAdapter) rows(list).getAdapter()).getWrappedAdapter();
        // Two rows are expected, the lock and the old-firmware door, so the phone's advert is left
        // out.
        assertEquals(2, adapter.getCount());
        BleDevice old = (BleDevice) adapter.getItem(0);
        // Row order is not fixed, so the old-format row is chosen by its isNew flag.
        if (old.isNew()) {
            old = (BleDevice) adapter.getItem(1);
        }
        assertEquals("C0:FF:EE:00:00:02", old.getMac());
        assertFalse(old.isNew());
        assertEquals("2.1.0.0", old.getVersion());
    }

    @Test
    public void doorPageShowsServerRecordDoorSettingsAndOpensTheDoor() throws InterruptedException {
        advertise(KEY);
        AclinkMsgActivity page = doorPage();

        // Address and description come from the server record, while the Wi-Fi and server extras
        // come from the lock's own settings.
        assertEquals("1 Park Road", text(page, R.id.tv_address));
        assertEquals("Main entrance", text(page, R.id.tv_description));
        page.findViewById(R.id.layout_wifi_setting).performClick();
        assertEquals("Office-WiFi", shadowOf(page).getNextStartedActivity().getStringExtra("ssid"));
        page.findViewById(R.id.layout_server).performClick();
        // The server extra holds only the host part of the lock's URL.
        assertEquals("aclink.taltevo.example", shadowOf(page).getNextStartedActivity().getStringExtra("old_server"));
        AclinkDetailsMsgActivity details = details(page);
        assertEquals("示例门禁V2.0", text(details, R.id.tv_device_type));
        assertEquals(MAC, text(details, R.id.tv_mac_address));
        assertEquals("Li Ming", text(details, R.id.tv_add_man));

        // Opening is done once the lock has answered command 2; the lock counts one opening, and
        // the page shows its success toast.
        page.findViewById(R.id.tv_bt_open).performClick();
        TestUtil.waitFor(() -> door.getAnswered().contains(2));
        idle();
        assertEquals(1, door.getOpened());
        assertEquals("开门成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldFirmwareDoorOpensFromTheDoorPage() throws InterruptedException {
        // This lock uses the older framing and is given no name or Wi-Fi, yet the page is still
        // expected to show the server's name.
        OldFramingDoorLock old = new OldFramingDoorLock(MAC, "2.1.0.0", KEY);
        old.advertise();
        AclinkListActivity list = doorList(AclinkMsgActivity.TYPE_COMMUNITY);
        shadowOf(rows(list)).performItemClick(0);
        AclinkMsgActivity page = next(list, AclinkMsgActivity.class);
        // The readiness condition for this lock also needs the static AclinkCmd.CMD_7_AesKey to be
        // set before open is tapped.
        TestUtil.waitFor(() -> "East Gate".equals(text(page, R.id.tv_name)) && AclinkCmd.CMD_7_AesKey != null);

        page.findViewById(R.id.tv_bt_open).performClick();
        // Success means one opening and the progress dialog closed again.
        TestUtil.waitFor(() -> old.getOpened() == 1 && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void doorRefusesAKeyThatIsNotItsOwn() throws InterruptedException {
        // The lock holds a key different from KEY, so the open command reaches it but opens
        // nothing, and no success toast appears.
        advertise("b3RoZXIta2V5");
        AclinkMsgActivity page = doorPage();

        page.findViewById(R.id.tv_bt_open).performClick();
        TestUtil.waitFor(() -> door.getAnswered().contains(2));
        idle();
        assertEquals(0, door.getOpened());
        assertNotEquals("开门成功！", ShadowToast.getTextOfLatestToast());
    }

    private AclinkModifyActivity rename(AclinkMsgActivity page, String name) {
        page.findViewById(R.id.layout_name).performClick();
        AclinkModifyActivity modify = next(page, AclinkModifyActivity.class);
        ((EditText) modify.findViewById(R.id.et_content)).setText(name);
        // The save tap asks for confirmation, and the positive button sends the name.
        clickMenuItem(modify, R.id.menu_action_save);
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return modify;
    }

    @Test
    public void renameSendsTheNameToTheDoorThenTheServer() throws InterruptedException {
        advertise(KEY);
        AclinkMsgActivity page = doorPage();
        AclinkModifyActivity modify = rename(page, "West Gate");

        // The modify screen finishes after the lock takes the name, and its result carries the
        // name under content; the reopen then needs the server to have it too.
        TestUtil.waitFor(modify::isFinishing);
        assertEquals("West Gate", door.getName());
        Intent result = shadowOf(modify).getResultIntent();
        assertEquals("West Gate", result.getStringExtra("content"));
        reopen(page, "West Gate");
    }

    @Test
    public void emptyNameIsRefusedBeforeTheDoorHearsOfIt() throws InterruptedException {
        advertise(KEY);
        AclinkMsgActivity page = doorPage();
        int answered = door.getAnswered().size();
        // A single space counts as empty: no command reaches the lock, the name is unchanged and
        // the screen stays open.
        AclinkModifyActivity modify = rename(page, " ");

        // A short real sleep gives any background send time to show up, since there is nothing to
        // await in this case.
        Thread.sleep(300);
        idle();
        assertFalse(modify.isFinishing());
        assertEquals("East Gate", door.getName());
        assertEquals(answered, door.getAnswered().size());
    }

    @Test
    public void serverUrlIsRewrittenAndTheDoorsNewKeyOpensIt() throws InterruptedException {
        advertise(KEY);
        AclinkMsgActivity page = doorPage();
        page.findViewById(R.id.layout_server).performClick();
        AclinkServerActivity serverPage = next(page, AclinkServerActivity.class);
        assertEquals("aclink.taltevo.example", text(serverPage, R.id.tv_server));

        // Syncing rewrites the server address on the lock, which then holds a new key; opening
        // from a reopened page must still work with it.
        serverPage.findViewById(R.id.tv_bt_update).performClick();
        TestUtil.waitFor(() -> "同步成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(KEY, door.getAesKey());

        AclinkMsgActivity again = reopen(page, "East Gate");
        again.findViewById(R.id.tv_bt_open).performClick();
        TestUtil.waitFor(() -> door.getOpened() == 1);
    }

    @Test
    public void wifiIsSetFromThePhonesScanListOrByHand() throws InterruptedException {
        advertise(KEY);
        // Four scan results: one SSID on two bands, one with an empty SSID, and an open network;
        // the list is expected to show two of them, with Lobby-WiFi first.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Lobby-WiFi", "02:00:00:00:00:01", "[WPA2-PSK]", -70, 2412),
                ShadowScanResult.newInstance("", "02:00:00:00:00:02", "[WPA2-PSK]", -50, 2412),
                ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:03", "[ESS]", -60, 2437),
                ShadowScanResult.newInstance("Lobby-WiFi", "02:00:00:00:00:04", "[WPA2-PSK]", -45, 5180)));
        AclinkMsgActivity page = doorPage();
        page.findViewById(R.id.layout_wifi_setting).performClick();
        AclinkWifiActivity wifi = next(page, AclinkWifiActivity.class);
        assertEquals("Office-WiFi", text(wifi, R.id.tv_cur_wifi));
        ListView networks = wifi.findViewById(R.id.listview);
        assertEquals(2, networks.getAdapter().getCount());
        assertEquals("Lobby-WiFi", ((ScanResult) networks.getAdapter().getItem(0)).SSID);

        // Tapping a network asks for its password; confirming sends it to the lock, and the
        // current Wi-Fi label follows once the lock holds the new SSID.
        shadowOf(networks).performItemClick(0);
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        find(password.getWindow().getDecorView(), EditText.class, null).setText("lobby-pass");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.waitFor(() -> "Lobby-WiFi".equals(door.getWifiSsid()));
        idle();
        assertEquals("Lobby-WiFi", text(wifi, R.id.tv_cur_wifi));

        // The user-defined screen sends a network typed by hand; its commit item goes through
        // clickMenuItem so the tap is not dropped.
        wifi.findViewById(R.id.tv_user_defined).performClick();
        UserDefinedWifiActivity byHand = next(wifi, UserDefinedWifiActivity.class);
        ((EditText) byHand.findViewById(R.id.et_name)).setText("Hidden-WiFi");
        ((EditText) byHand.findViewById(R.id.et_pwd)).setText("hidden-pass");
        clickMenuItem(byHand, R.id.action_commit);
        TestUtil.waitFor(() -> "Hidden-WiFi".equals(door.getWifiSsid()));
        idle();
        assertEquals("Hidden-WiFi", text(wifi, R.id.tv_cur_wifi));
    }

    @Test
    public void firmwareScreenShowsTheAdvertisedVersionIsCurrent() throws InterruptedException {
        advertise(KEY);
        AclinkMsgActivity page = doorPage();
        page.findViewById(R.id.layout_version).performClick();
        // peekNextStartedActivity leaves the intent for next after its version extra is checked
        // against the advertised firmware.
        Intent intent = shadowOf(page).peekNextStartedActivity();
        assertEquals("1.2.0.3", intent.getStringExtra("ble_version"));
        AclinkUpgradeActivity upgrade = next(page, AclinkUpgradeActivity.class);

        assertEquals("当前固件已是最新版本", text(upgrade, R.id.tv_desc));
    }

    /** Whether the door page still shows its loading view over the page. */
    private static boolean loading(AclinkMsgActivity page) {
        // The loading view is the last child of the page's root, so its visibility tells whether
        // loading is still showing.
        ViewGroup top = page.findViewById(R.id.activity_aclink_msg);
        return top.getChildAt(top.getChildCount() - 1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void leavingTheDoorListWhileTheDoorPageConnectsEndsItsLoadingAndConnectsNoMore() throws InterruptedException {
        advertise(KEY);
        // The lock has gone out of reach since it advertised: it takes no connection.
        List<BluetoothGatt> connects = new ArrayList<>();
        // The interceptor records each connection attempt instead of connecting, so the page stays
        // loading after exactly one attempt.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).setGattConnectionInterceptor(connects::add);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AclinkListActivity.actionActivity(host, AclinkMsgActivity.TYPE_COMMUNITY);
        // The list is kept as a controller so the test can destroy it while the page is still
        // connecting.
        ActivityController<AclinkListActivity> list = Robolectric.buildActivity(AclinkListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        idle();
        shadowOf(rows(list.get())).performItemClick(0);
        AclinkMsgActivity page = next(list.get(), AclinkMsgActivity.class);
        TestUtil.waitFor(() -> "East Gate".equals(text(page, R.id.tv_name)) && connects.size() == 1);
        assertTrue(loading(page));

        // Destroying the list must end the page's loading and must not start another connection
        // attempt.
        list.destroy();
        idle();
        assertFalse(loading(page));
        assertEquals(1, connects.size());
    }

    /** The door page of a lock not yet activated, which the server has no record of, once the lock has answered. */
    private AclinkMsgActivity newLockPage() throws InterruptedException {
        // A lock with no key, Wi-Fi or server, at an address the server has no record of.
        door = new DoorLock("C0:FF:EE:00:AC:09", "New Lock", "1.2.0.3", null, "", "");
        door.advertise();
        AclinkListActivity list = doorList(AclinkMsgActivity.TYPE_COMMUNITY);
        shadowOf(rows(list)).performItemClick(0);
        AclinkMsgActivity page = next(list, AclinkMsgActivity.class);
        // Only the lock's answer is awaited, since there is no server name to wait for.
        TestUtil.waitFor(() -> door.getAnswered().contains(15));
        idle();
        return page;
    }

    @Test
    public void locationOfALockTheServerDoesNotKnowIsNotPicked() throws InterruptedException {
        AclinkMsgActivity page = newLockPage();

        // Without a server record, the location row opens nothing and a toast refuses the tap.
        page.findViewById(R.id.layout_location).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("门禁信息不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverOfALockTheServerDoesNotKnowIsRefusedAndTheProgressEnds() throws InterruptedException {
        AclinkMsgActivity page = newLockPage();
        page.findViewById(R.id.layout_server).performClick();
        AclinkServerActivity serverPage = next(page, AclinkServerActivity.class);

        // The sync shows a progress dialog, and the server's refusal must close it again.
        serverPage.findViewById(R.id.tv_bt_update).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestUtil.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
