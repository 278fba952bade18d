/*
 * Keeps one process-wide helper, from getInstance, over the platform Bluetooth LE API.
 * startBleService checks the device and stores the application context. scanDevice runs a timed
 * scan, connect opens one GATT connection per MAC address, and listenIndicationChange, writeData
 * and disconnectBleDevice act on that connection. Open connections live in mGatts, keyed by MAC.
 * GATT callbacks are re-posted to the main-looper handler before they touch mGatts or broadcast.
 * Events reach the app only through send, which drops them until startBleService has stored a
 * context, so startBleService must come first.
 */
package com.taltevo.android.plugin.bt.helper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.taltevo.android.plugin.bt.common.BleGattService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The BLE plugin of the door list, on Android's BLE API: it scans, connects, writes and listens
 * to indications, and tells the app of each event by a broadcast to this app only (the actions of
 * {@link BleConstants}). "Starting the service" takes the application context and reports status
 * 1 (bound) to the start listener.
 */
public class BleHelper {
    /**
     * Descriptor that listenIndicationChange looks up on a characteristic and writes the
     * indication-enable value to; a characteristic without it gets local notification only.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Public and static; set true only after both the feature check and the adapter check in
     * startBleService pass, and set false again in stopBleService.
     */
    public static boolean mIsBound;
    private static BleHelper sInstance;

    /**
     * Main-looper handler that carries listener calls, scan timeouts and all GATT callback work,
     * so they run one at a time on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * At most one BluetoothGatt per MAC string: connect replaces an entry, and
     * disconnectBleDevice, stopBleService or a disconnect or failure callback removes it.
     */
    private final Map<String, BluetoothGatt> mGatts = new HashMap<>();
    private Context mContext;
    private StartBtServiceListener mStartListener;
    private BleScanListener mScanListener;
    /**
     * Non-null exactly while a scan started here runs; it blocks a second scan and is the token
     * the scan timeout compares against.
     */
    private ScanCallback mScanCallback;

    public interface StartBtServiceListener {
        void onStatus(int status);
    }

    public interface BleScanListener {
        void onStatus(int status);
    }

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls cannot create
     * two.
     */
    public static synchronized BleHelper getInstance() {
        if (sInstance == null) {
            sInstance = new BleHelper();
        }
        return sInstance;
    }

    /**
     * False both when the device has no adapter and when Bluetooth is off; scanDevice and stopScan
     * use it before asking for a scanner.
     */
    public boolean isEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void setStartBtServiceListener(StartBtServiceListener listener) {
        mStartListener = listener;
    }

    public void setBleScanListener(BleScanListener listener) {
        mScanListener = listener;
    }

    public void startBleService(Context context) {
        // Only the application context is kept, so the singleton holds no Activity; send and
        // connectGatt use it later.
        mContext = context.getApplicationContext();
        if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            send(new Intent(BleConstants.ACTION_NOT_SUPPORTED));
            return;
        }
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            send(new Intent(BleConstants.ACTION_NO_BT_ADAPTER));
            return;
        }
        mIsBound = true;
        // Posted rather than called, so the listener hears status 1 on the main thread after
        // startBleService has returned.
        mHandler.post(() -> {
            if (mStartListener != null) {
                mStartListener.onStatus(1);
            }
        });
    }

    public void stopBleService(Context context) {
        stopScan();
        // Iterates a snapshot and then clears the map; late callbacks for these gatts find no
        // entry in mGatts and fail the identity check in onConnectionStateChange.
        for (BluetoothGatt gatt : new ArrayList<>(mGatts.values())) {
            gatt.disconnect();
            gatt.close();
        }
        mGatts.clear();
        mIsBound = false;
    }

    /** Scans for the given time (status 1 at the start, 2 at the end), broadcasting each advert. */
    public void scanDevice(boolean enable, long period, List<ScanFilter> filters) {
        // With enable false, period and filters are ignored and only a running scan is stopped,
        // which reports status 2.
        if (!enable) {
            stopScan();
            return;
        }
        BluetoothLeScanner scanner = isEnable() ? BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner() : null;
        // Returns silently when Bluetooth is off or a scan is already running, so status 1 from
        // the listener is the only sign that a scan really began.
        if (scanner == null || mScanCallback != null) {
            return;
        }
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                Intent intent = new Intent(BleConstants.ACTION_DEVICE_FOUND);
                intent.putExtra(BleConstants.EXTRA_DEVICE, result.getDevice());
                intent.putExtra(BluetoothDevice.EXTRA_RSSI, result.getRssi());
                // A null extra is put when the result carries no scan record.
                intent.putExtra(BleConstants.EXTRA_SCAN_RECORD, result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
                send(intent);
            }
        };
        if (mScanListener != null) {
            mScanListener.onStatus(1);
        }
        scanner.startScan(filters, new ScanSettings.Builder().build(), mScanCallback);
        // The timeout captures this scan's callback. Example: scan A starts at t=0 with period
        // 10000, is stopped at 2000, and scan B starts at 3000; at 10000, A's timeout sees B's
        // callback and leaves B running.
        final ScanCallback callback = mScanCallback;
        mHandler.postDelayed(() -> {
            if (mScanCallback == callback) {
                stopScan();
            }
        }, period);
    }

    private void stopScan() {
        if (mScanCallback == null) {
            return;
        }
        // If Bluetooth went off meanwhile, no scanner is asked to stop, but the state is still
        // cleared and status 2 is still posted.
        BluetoothLeScanner scanner = isEnable() ? BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner() : null;
        if (scanner != null) {
            scanner.stopScan(mScanCallback);
        }
        mScanCallback = null;
        // The end of the scan is told after the adverts already broadcast.
        mHandler.post(() -> {
            if (mScanListener != null) {
                mScanListener.onStatus(2);
            }
        });
    }

    /** Connects to a device; gatt_connected, then service_discovered, follow. */
    public void connect(String mac) {
        // It is removed before being closed, so only one gatt per address exists and the old one's
        // late callbacks fail the identity check.
        BluetoothGatt old = mGatts.remove(mac);
        if (old != null) {
            old.disconnect();
            old.close();
        }
        // getRemoteDevice throws IllegalArgumentException for a malformed address; autoConnect
        // false asks for a direct connection, and TRANSPORT_LE forces LE.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        mGatts.put(mac, device.connectGatt(mContext, false, new GattCallback(mac), BluetoothDevice.TRANSPORT_LE));
    }

    /**
     * Empty when the MAC has no connection or discovery has not yet filled the gatt's services;
     * only each service's UUID is carried over.
     */
    public List<BleGattService> getServices(String mac) {
        List<BleGattService> services = new ArrayList<>();
        BluetoothGatt gatt = mGatts.get(mac);
        if (gatt != null) {
            for (BluetoothGattService service : gatt.getServices()) {
                services.add(new BleGattService(service.getUuid()));
            }
        }
        return services;
    }

    /**
     * Does nothing when the MAC, service or characteristic is not found. Local delivery is enabled
     * before the descriptor write, and that write's result is not checked.
     */
    public void listenIndicationChange(String mac, String serviceUuid, String characteristicUuid) {
        BluetoothGatt gatt = mGatts.get(mac);
        BluetoothGattCharacteristic characteristic = characteristic(gatt, serviceUuid, characteristicUuid);
        if (characteristic == null) {
            return;
        }
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    /** Writes one packet; throws when the device is not connected or refuses it. */
    public void writeData(byte[] data, String mac, String serviceUuid, String characteristicUuid) throws Exception {
        // A missing gatt, service or characteristic is reported as not connected. Success only
        // means the write was accepted; ACTION_CHARACTERISTIC_WRITE comes later from the callback.
        BluetoothGatt gatt = mGatts.get(mac);
        BluetoothGattCharacteristic characteristic = characteristic(gatt, serviceUuid, characteristicUuid);
        if (characteristic == null) {
            throw new IllegalStateException("not connected to " + mac);
        }
        characteristic.setValue(data);
        if (!gatt.writeCharacteristic(characteristic)) {
            throw new IllegalStateException("write refused by " + mac);
        }
    }

    public void disconnectBleDevice(String mac) {
        BluetoothGatt gatt = mGatts.remove(mac);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    /**
     * UUID.fromString throws IllegalArgumentException on a malformed UUID string, so callers get
     * that exception rather than null.
     */
    private static BluetoothGattCharacteristic characteristic(BluetoothGatt gatt, String serviceUuid, String characteristicUuid) {
        if (gatt == null) {
            return null;
        }
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    /**
     * Before startBleService there is no context and the event is dropped; setPackage keeps
     * delivery to receivers inside this app.
     */
    private void send(Intent intent) {
        if (mContext == null) {
            return;
        }
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    /**
     * Bound to one MAC so that its callbacks can find their own entry in mGatts.
     */
    private final class GattCallback extends BluetoothGattCallback {
        private final String mac;

        GattCallback(String mac) {
            this.mac = mac;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mHandler.post(() -> {
                // Ignores a gatt that is no longer this MAC's entry, for example one replaced by
                // connect or closed by disconnectBleDevice.
                if (mGatts.get(mac) != gatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    send(new Intent(BleConstants.ACTION_GATT_CONNECTED));
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    mGatts.remove(mac);
                    gatt.close();
                    send(new Intent(BleConstants.ACTION_GATT_DISCONNECTED));
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery broadcasts nothing.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mHandler.post(() -> send(new Intent(BleConstants.ACTION_SERVICE_DISCOVERED)));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Broadcast for every write whatever its status; the status is not passed on.
            mHandler.post(() -> send(new Intent(BleConstants.ACTION_CHARACTERISTIC_WRITE)));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Forwards the characteristic's current value so that both callback forms broadcast
            // the same way.
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // Copied so that the posted broadcast carries the bytes as they were at callback time.
            byte[] copy = value.clone();
            mHandler.post(() -> send(new Intent(BleConstants.ACTION_CHARACTERISTIC_CHANGED).putExtra(BleConstants.EXTRA_VALUE, copy)));
        }
    }
}
