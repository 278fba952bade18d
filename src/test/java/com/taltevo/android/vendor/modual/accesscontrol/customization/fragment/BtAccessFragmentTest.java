/*
 * Runs BtAccessFragment inside FragmentLaunch against an advertising OldFirmwareDoorLock and
 * StubServerRule. setUp enables the Bluetooth adapter, the BLE feature and location permissions,
 * and gives ShadowMediaPlayer empty media info so any data source set on a MediaPlayer is
 * accepted. tearDown destroys the host and resets static fields in BleHelper and AccessConstants.
 * doorList waits for the key cache, the scan and the door's row before tests open doors and read
 * the lock's counters.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taltevo.android.R;
import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.plugin.bt.helper.BleHelper;
import com.taltevo.android.vendor.modual.accesscontrol.customization.common.AccessConstants;
import com.taltevo.android.vendor.modual.accesscontrol.customization.utils.CacheDoorKey;
import com.taltevo.stub.door.OldFirmwareDoorLock;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The BLE door list (hosted by FragmentLaunch) against an old-firmware door stand-in and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BtAccessFragmentTest {
    /**
     * Key shared by every lock built in this class.
     */
    private static final String KEY = "ZWFzdC1nYXRlLWtleQ==";

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can pause, stop and destroy the activity. It stays null when a test fails
     * before doorList builds it.
     */
    private ActivityController<FragmentLaunch> host;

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
        if (host != null) {
            host.pause().stop().destroy();
        }
        // These static fields persist across tests in the same JVM, so they are reset to false,
        // false and null.
        BleHelper.mIsBound = false;
        AccessConstants.isConnectDevice = false;
        AccessConstants.aesRandomKey = null;
    }

    /** Starts the list with the door advertising, and waits for the scan, the key sync and the server's names. */
    private ListView doorList(OldFirmwareDoorLock door) throws InterruptedException {
        // The lock advertises before the activity starts so that the first scan can find it.
        door.advertise();
        Intent intent = FragmentLaunch.newIntent(app, BtAccessFragment.class.getName(), null);
        host = Robolectric.buildActivity(FragmentLaunch.class, intent).setup();
        // The cache stops being null once the keys have been synced from the server.
        TestUtil.waitFor(() -> CacheDoorKey.loadCacheDoorkey(app) != null);
        // Two seconds of main-looper time run the delayed tasks that follow the sync.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView list = host.get().findViewById(R.id.lv_nearbykey);
        // The test waits for exactly one row and for the list to be visible before returning it.
        TestUtil.waitFor(() -> list.getAdapter().getCount() == 1 && list.getVisibility() == View.VISIBLE);
        return list;
    }

    private static TextView row(ListView list, int position) {
        // Inflates a new row from the adapter, so its text always reflects the adapter's current
        // data.
        View row = list.getAdapter().getView(position, null, list);
        return row.findViewById(R.id.tv_door_name);
    }

    @Test
    public void syncsTheKeysListsTheDoorByItsServerNameAndOpensIt() throws InterruptedException {
        OldFirmwareDoorLock door = new OldFirmwareDoorLock("C0:FF:EE:00:AC:01", "aclink-01", "1.2.0.3", KEY);
        ListView list = doorList(door);
        // For door 1, the row's name must change from the advertised aclink-01 to East Gate.
        TestUtil.waitFor(() -> "East Gate".contentEquals(row(list, 0).getText()));
        // The server's status query was relayed to the lock.
        TestUtil.waitFor(() -> door.getRelayed() == 1);

        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.btn_open_door).performClick();
        TestUtil.waitFor(() -> door.getOpened() == 1);
        TestUtil.waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLockThatLostItsClockRefusesAnOpenUntilTheServerSetsItsClock() throws InterruptedException {
        OldFirmwareDoorLock door = new OldFirmwareDoorLock("C0:FF:EE:00:AC:01", "aclink-01", "1.2.0.3", KEY);
        // The lock starts without a clock, so the first open is refused with the expired-key
        // toast.
        door.loseClock();
        ListView list = doorList(door);
        TestUtil.waitFor(() -> door.getRelayed() == 1);

        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_open_door).performClick();
        TestUtil.waitFor(() -> "开门失败,钥匙过期".equals(ShadowToast.getTextOfLatestToast()));
        // The lock's clock went to the server, whose clock order (cmd 4) was relayed to the lock.
        TestUtil.waitFor(() -> door.getRelayed() == 2);
        assertEquals(0, door.getOpened());

        // Two seconds of main-looper time let the clock update finish before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_open_door).performClick();
        TestUtil.waitFor(() -> door.getOpened() == 1);
        TestUtil.waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDoorWithoutAKeyShowsTheNoKeyDialog() throws InterruptedException {
        OldFirmwareDoorLock door = new OldFirmwareDoorLock("C0:FF:EE:00:B0:09", "aclink-09", "1.2.0.3", KEY);
        ListView list = doorList(door);
        // This lock has no key, so the row keeps its advertised name.
        assertEquals("aclink-09", row(list, 0).getText().toString());

        BtAccessFragment fragment = (BtAccessFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        // openDoor is called directly with the adapter's item instead of through the row button.
        fragment.openDoor((com.taltevo.android.vendor.modual.accesscontrol.customization.model.LockDevice) list.getAdapter().getItem(0));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您尚未获取此门禁的授权钥匙,去获取",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Two more seconds of main-looper time confirm that no delayed open reaches the lock after
        // the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, door.getOpened());
    }
}
