/*
 * Keeps one connection per device MAC in mConnections and runs the GATT callbacks for it on the
 * main handler, which gives a single place where connection, indication and write state change.
 * connect registers a Connection, and a successful service discovery marks it connected; only then
 * do indicate and writeEntity find a characteristic. Each posted callback first checks that its
 * Connection or scan callback is still the current one, so events from a replaced, timed-out or
 * dropped link or scan are ignored. A write is a queue of pieces: writeNext sends the head, and
 * its acknowledgement removes it and sends the next. init must come before connect.
 */
package com.taltevo.ble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.taltevo.ble.callback.BleGattCallback;
import com.taltevo.ble.callback.BleIndicateCallback;
import com.taltevo.ble.callback.BleScanCallback;
import com.taltevo.ble.callback.BleWriteCallback;
import com.taltevo.ble.data.BleDevice;
import com.taltevo.ble.exception.BleException;
import com.taltevo.ble.scan.BleScanRuleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The app's BLE layer on Android's Bluetooth API: scans (BluetoothLeScanner), connects and
 * discovers services (BluetoothGatt), switches indications on, and writes a command as a series of
 * packets, one after the other. Every callback reaches the caller on the main thread.
 */
@SuppressLint("MissingPermission")
public class BleManager {
    private static final String TAG = "BleManager";
    /**
     * The Client Characteristic Configuration descriptor of the Bluetooth GATT standard; indicate
     * writes the enable-indication value to it.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Created on first use by getInstance.
     */
    private static BleManager instance;

    /**
     * GATT and scan callbacks come in on Bluetooth binder threads and are posted here, so they
     * touch the shared fields and reach the caller on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private BluetoothAdapter mAdapter;
    private boolean mLog;
    /**
     * Checked in connect against the size of mConnections, which counts connects still in progress
     * as well.
     */
    private int mMaxConnectCount = 7;
    /**
     * In milliseconds; used only for the connect timeout.
     */
    private int mOperateTimeout = 5000;
    /**
     * Example: a 45-byte packet is written as pieces of 20, 20 and 5 bytes.
     */
    private int mSplitWriteNum = 20;
    /**
     * Only its getScanTimeOut is used, as the scan's duration.
     */
    private BleScanRuleConfig mScanRule = new BleScanRuleConfig.Builder().build();

    /**
     * The callback of the scan now running, or null; posted results compare themselves with it to
     * drop the events of a stopped or replaced scan.
     */
    private ScanCallback mScanCallback;
    /**
     * The end-of-scan runnable still pending, kept so stopScan can remove it from the handler.
     */
    private Runnable mScanTimeout;
    /**
     * Keyed by MAC. An entry goes in before connectGatt is called and comes out on failure,
     * timeout, loss or disconnect.
     */
    private final Map<String, Connection> mConnections = new HashMap<>();

    /** One device's connection: its GATT, its callbacks, and the packets still to be written. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        /**
         * Set once service discovery succeeds. Until then a drop counts as a failed connect
         * (onConnectFail), not a lost link, and indicate and writeEntity refuse the connection.
         */
        boolean connected;
        /**
         * Keyed by characteristic UUID; an entry is dropped when enabling fails.
         */
        final Map<UUID, BleIndicateCallback> indicateCallbacks = new HashMap<>();
        /**
         * The head is the piece in flight: writeNext peeks at it, and onCharacteristicWrite
         * removes it when the device answers.
         */
        final ArrayDeque<byte[]> packets = new ArrayDeque<>();
        BluetoothGattCharacteristic writeCharacteristic;
        BleWriteCallback writeCallback;
        /**
         * Pieces acknowledged in the current write, reset by writeEntity and handed to
         * onWriteSuccess as current.
         */
        int written;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            log("state " + device.getMac() + " status " + status + " state " + newState);
            // Only a successful connect goes on to service discovery, and onConnectSuccess waits
            // for that discovery.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                mHandler.post(() -> {
                    // A Connection replaced by a later connect, or removed by disconnect or
                    // timeout, ignores its own late events.
                    if (mConnections.get(device.getMac()) != this) {
                        return;
                    }
                    if (!gatt.discoverServices()) {
                        fail(gatt, BluetoothGatt.GATT_FAILURE, "service discovery did not start");
                    }
                });
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                mHandler.post(() -> {
                    if (mConnections.get(device.getMac()) != this) {
                        return;
                    }
                    // A link lost after discovery fails any write in progress and reports
                    // onDisConnected with isActiveDisConnected false; a drop before discovery is a
                    // failed connect.
                    if (connected) {
                        mConnections.remove(device.getMac());
                        gatt.close();
                        // The write callback is taken and cleared before the call, so an
                        // acknowledgement that comes later finds none and does nothing.
                        BleWriteCallback pendingWrite = writeCallback;
                        packets.clear();
                        writeCallback = null;
                        if (pendingWrite != null) {
                            pendingWrite.onWriteFailure(new BleException(status, "connection lost"));
                        }
                        callback.onDisConnected(false, device, gatt, status);
                    } else {
                        fail(gatt, status, "connection refused");
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mHandler.post(() -> {
                // A failed discovery closes the GATT and reports onConnectFail. Success sets
                // connected, which also stops the connect timeout from acting.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail(gatt, status, "service discovery failed");
                    return;
                }
                connected = true;
                callback.onConnectSuccess(device, gatt, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mHandler.post(() -> {
                // The descriptor is matched to its indicate callback through the characteristic it
                // belongs to; a descriptor write for a characteristic with no callback is ignored.
                BleIndicateCallback indicateCallback = indicateCallbacks.get(descriptor.getCharacteristic().getUuid());
                if (indicateCallback == null) {
                    return;
                }
                // On success the callback stays registered, so later indications reach it through
                // changed.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    indicateCallback.onIndicateSuccess();
                } else {
                    indicateCallbacks.remove(descriptor.getCharacteristic().getUuid());
                    indicateCallback.onIndicateFailure(new BleException(status, "indicate refused"));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // The platform's newer overload, which passes the value directly.
            changed(characteristic.getUuid(), value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The older overload, which reads the value from the characteristic.
            changed(characteristic.getUuid(), characteristic.getValue());
        }

        private void changed(UUID uuid, byte[] value) {
            // Copied on the binder thread, so the posted lambda keeps the bytes as received even
            // if the characteristic's value changes before it runs.
            final byte[] data = value == null ? null : value.clone();
            mHandler.post(() -> {
                BleIndicateCallback indicateCallback = indicateCallbacks.get(uuid);
                if (indicateCallback != null) {
                    indicateCallback.onCharacteristicChanged(data);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            mHandler.post(() -> {
                // With no write in progress, for example after a failure or a lost link, the
                // acknowledgement is ignored.
                BleWriteCallback callback = writeCallback;
                if (callback == null) {
                    return;
                }
                // The answered piece leaves the queue whether or not its write succeeded. Example:
                // three pieces give onWriteSuccess with current 1, 2 and 3; then writeNext finds
                // the queue empty and ends the write.
                byte[] justWrite = packets.poll();
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    packets.clear();
                    writeCallback = null;
                    callback.onWriteFailure(new BleException(status, "write refused"));
                    return;
                }
                written++;
                callback.onWriteSuccess(callback.getType(), written, justWrite);
                writeNext(this);
            });
        }

        /**
         * Used by each failed connect: it unregisters and closes the GATT and reports
         * onConnectFail, never onDisConnected.
         */
        private void fail(BluetoothGatt gatt, int status, String description) {
            mConnections.remove(device.getMac());
            gatt.close();
            callback.onConnectFail(new BleException(status, description));
        }
    }

    public static BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /**
     * Uses the application context. When there is no BluetoothManager, mAdapter stays null,
     * isBlueEnable gives false and scan reports a failed start.
     */
    public void init(Application application) {
        mContext = application.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = manager == null ? null : manager.getAdapter();
    }

    public BleManager enableLog(boolean enable) {
        mLog = enable;
        return this;
    }

    /** At most this many devices are connected at once; a further connect fails. */
    public BleManager setMaxConnectCount(int count) {
        mMaxConnectCount = count;
        return this;
    }

    /** A connect that has not succeeded after this many milliseconds fails. */
    public BleManager setOperateTimeout(int timeout) {
        mOperateTimeout = timeout;
        return this;
    }

    /** Packets longer than this are split before they are written. */
    public BleManager setSplitWriteNum(int num) {
        mSplitWriteNum = num;
        return this;
    }

    public boolean isSupportBle(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    public void initScanRule(BleScanRuleConfig config) {
        mScanRule = config;
    }

    /**
     * Scans for the time of the scan rule. A scan still running is stopped first. Each device is
     * reported once by onScanning, the first time it is seen.
     */
    public void scan(final BleScanCallback callback) {
        // Clears mScanCallback, so results still queued from an earlier scan are dropped, and that
        // scan's callback never gets onScanFinished.
        cancelScan();
        // Without an enabled adapter and a scanner, the callback hears at once of a failed start
        // and an empty list.
        BluetoothLeScanner scanner = mAdapter == null || !mAdapter.isEnabled() ? null : mAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanStarted(false);
            callback.onScanFinished(new ArrayList<>());
            return;
        }
        final List<BleDevice> found = new ArrayList<>();
        final ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                final BleDevice device = new BleDevice(result.getDevice(), record);
                mHandler.post(() -> {
                    // Results posted before this scan stopped or was replaced are dropped.
                    if (mScanCallback != this) {
                        return;
                    }
                    callback.onLeScan(device);
                    // Found by MAC with a linear search: onLeScan sees every advert, onScanning
                    // only the first per MAC, and found keeps that first BleDevice with its
                    // record.
                    for (BleDevice known : found) {
                        if (known.getMac().equals(device.getMac())) {
                            return;
                        }
                    }
                    found.add(device);
                    callback.onScanning(device);
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed " + errorCode);
                mHandler.post(() -> {
                    // A failed scan ends like a timed-out one and hands over the devices found so
                    // far.
                    if (mScanCallback == this) {
                        stopScan();
                        callback.onScanFinished(found);
                    }
                });
            }
        };
        mScanCallback = scanCallback;
        mScanTimeout = () -> {
            // Acts only while this scan is still current; stopScan also takes it off the handler.
            if (mScanCallback == scanCallback) {
                stopScan();
                callback.onScanFinished(found);
            }
        };
        // No filters, so every advertising device is reported.
        scanner.startScan(null, new android.bluetooth.le.ScanSettings.Builder().build(), scanCallback);
        callback.onScanStarted(true);
        mHandler.postDelayed(mScanTimeout, mScanRule.getScanTimeOut());
    }

    /** Stops a running scan without reporting it finished. */
    public void cancelScan() {
        stopScan();
    }

    /**
     * Shared by cancelScan, the timeout and scan failure. Clearing both fields makes any
     * still-queued event fail its identity check.
     */
    private void stopScan() {
        if (mScanTimeout != null) {
            mHandler.removeCallbacks(mScanTimeout);
            mScanTimeout = null;
        }
        if (mScanCallback != null) {
            // The scanner is fetched again; when none is available, only the fields are cleared.
            BluetoothLeScanner scanner = mAdapter == null ? null : mAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(mScanCallback);
            }
            mScanCallback = null;
        }
    }

    public boolean isConnected(BleDevice device) {
        // True only once discovery has finished; a connect still in progress gives false.
        Connection connection = device == null ? null : mConnections.get(device.getMac());
        return connection != null && connection.connected;
    }

    /** Drops the link to one device without telling its callback. */
    public void disconnect(BleDevice device) {
        // The entry is removed first, so the GATT callbacks set off by this disconnect find
        // another entry or none and return.
        Connection connection = device == null ? null : mConnections.remove(device.getMac());
        if (connection != null && connection.gatt != null) {
            connection.gatt.disconnect();
            connection.gatt.close();
        }
    }

    public BluetoothGatt connect(final BleDevice device, final BleGattCallback callback) {
        // Called on the caller's thread before any check. The failures below are posted, so they
        // come after it.
        callback.onStartConnect();
        if (mContext == null || device == null || device.getDevice() == null || !isBlueEnable()) {
            mHandler.post(() -> callback.onConnectFail(new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not available")));
            return null;
        }
        // A connect to a MAC already present replaces that connection: its GATT is closed with no
        // callback, and its queued events fail the identity check.
        Connection old = mConnections.remove(device.getMac());
        if (old != null && old.gatt != null) {
            old.gatt.close();
        }
        // The old entry is removed before counting, so reconnecting a device at the cap works.
        // Example: with the cap 7 and this MAC among 7 entries, the size is 6 here and the connect
        // goes on.
        if (mConnections.size() >= mMaxConnectCount) {
            mHandler.post(() -> callback.onConnectFail(new BleException(BleException.ERROR_CODE_OTHER, "too many connections")));
            return null;
        }
        final Connection connection = new Connection(device, callback);
        // Registered before connectGatt, so the callbacks that follow find their entry;
        // autoConnect is false and the transport is LE.
        mConnections.put(device.getMac(), connection);
        connection.gatt = device.getDevice().connectGatt(mContext, false, connection, BluetoothDevice.TRANSPORT_LE);
        mHandler.postDelayed(() -> {
            // Fires only while still registered and undiscovered; a discovery or a failure in the
            // meantime makes it do nothing.
            if (mConnections.get(device.getMac()) == connection && !connection.connected) {
                connection.gatt.disconnect();
                connection.fail(connection.gatt, BleException.ERROR_CODE_TIMEOUT, "connect timed out");
            }
        }, mOperateTimeout);
        return connection.gatt;
    }

    /** Switches on indications of a characteristic of a connected device. */
    public void indicate(BleDevice device, String serviceUuid, String characteristicUuid, BleIndicateCallback callback) {
        Connection connection = mConnections.get(device.getMac());
        // Null unless the device is registered and discovered and offers both UUIDs.
        BluetoothGattCharacteristic characteristic = characteristic(connection, serviceUuid, characteristicUuid);
        BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // setCharacteristicNotification only enables local delivery; the descriptor write below
        // asks the device itself to indicate.
        if (descriptor == null || !connection.gatt.setCharacteristicNotification(characteristic, true)) {
            mHandler.post(() -> callback.onIndicateFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic does not indicate")));
            return;
        }
        // Registered before the descriptor write so onDescriptorWrite finds it, and removed again
        // if the write does not start.
        connection.indicateCallbacks.put(characteristic.getUuid(), callback);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        if (!connection.gatt.writeDescriptor(descriptor)) {
            connection.indicateCallbacks.remove(characteristic.getUuid());
            mHandler.post(() -> callback.onIndicateFailure(new BleException(BleException.ERROR_CODE_OTHER, "indicate refused")));
        }
    }

    /**
     * Writes the packets one after the other, each once the device acknowledged the one before;
     * a packet longer than the split size is written in pieces.
     */
    public void writeEntity(BleDevice device, String serviceUuid, String characteristicUuid, byte[][] data, BleWriteCallback callback) {
        Connection connection = mConnections.get(device.getMac());
        BluetoothGattCharacteristic characteristic = characteristic(connection, serviceUuid, characteristicUuid);
        if (characteristic == null || data == null) {
            mHandler.post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "nothing to write to")));
            return;
        }
        // Pieces still queued from an earlier write are dropped, and its callback is replaced
        // without hearing of it.
        connection.packets.clear();
        for (byte[] packet : data) {
            // Example with a split size of 20 and packets of 45 and 10 bytes: pieces of 20, 20, 5
            // and 10, then four onWriteSuccess calls.
            for (int i = 0; i < packet.length; i += mSplitWriteNum) {
                connection.packets.add(Arrays.copyOfRange(packet, i, Math.min(packet.length, i + mSplitWriteNum)));
            }
        }
        connection.writeCharacteristic = characteristic;
        connection.writeCallback = callback;
        connection.written = 0;
        // Sends the first piece; each of the rest follows from onCharacteristicWrite.
        writeNext(connection);
    }

    private void writeNext(Connection connection) {
        // Peeks rather than polls, so the piece stays queued until answered and is handed over as
        // justWrite.
        byte[] packet = connection.packets.peek();
        // An empty queue ends the write; an empty data array ends here at once without any
        // callback.
        if (packet == null) {
            connection.writeCallback = null;
            return;
        }
        connection.writeCharacteristic.setValue(packet);
        // When the stack does not accept the write, the whole write fails and the queue is
        // cleared.
        if (!connection.gatt.writeCharacteristic(connection.writeCharacteristic)) {
            BleWriteCallback callback = connection.writeCallback;
            connection.packets.clear();
            connection.writeCallback = null;
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "write refused"));
        }
    }

    /** Disconnects every device; each one's callback hears of it as a disconnect the app asked for. */
    public void disconnectAllDevice() {
        // Copies and clears the map first, so the GATT callbacks that follow return at their
        // identity check. onDisConnected is called directly on the caller's thread with
        // GATT_SUCCESS.
        List<Connection> connections = new ArrayList<>(mConnections.values());
        mConnections.clear();
        for (Connection connection : connections) {
            if (connection.gatt == null) {
                continue;
            }
            connection.gatt.disconnect();
            connection.gatt.close();
            connection.callback.onDisConnected(true, connection.device, connection.gatt, BluetoothGatt.GATT_SUCCESS);
        }
    }

    private BluetoothGattCharacteristic characteristic(Connection connection, String serviceUuid, String characteristicUuid) {
        // Only connections whose discovery finished are used; a missing service or characteristic
        // gives null.
        if (connection == null || !connection.connected) {
            return null;
        }
        BluetoothGattService service = connection.gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    private void log(String message) {
        if (mLog) {
            Log.d(TAG, message);
        }
    }
}
