package com.taltevo.stub.door;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a door lock with the new firmware, a device that can't be had here. It lives in
 * Robolectric's Bluetooth shadows: it advertises (ShadowBluetoothLeScanner.addScanResult), takes
 * the app's GATT connection (service 0000ACAC, write ac01, indicate ac02), reads each command the
 * app writes in 20-byte packets ([cmd][length, 2 bytes][payload]) and indicates its reply
 * ([cmd][status][length, 2 bytes][body], status 1 = done, 0 = refused), computed from the command
 * and its own state. The commands the server stand-in issues are Base64 of a JSON object naming
 * the cmd and, where it is meant for one door, its hardwareId; opening carries the door key.
 */
public final class DoorLock {
    static final UUID SERVICE = UUID.fromString("0000acac-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000ac01-0000-1000-8000-00805f9b34fb");
    static final UUID INDICATE = UUID.fromString("0000ac02-0000-1000-8000-00805f9b34fb");

    private final BluetoothDevice device;
    private final byte[] version;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String name;
    private String aesKey;
    private long doorId;
    private String wifiSsid;
    private String serverUrl;
    private int opened;
    private final List<Integer> answered = new ArrayList<>();

    public DoorLock(String mac, String name, String version, String aesKey, String wifiSsid, String serverUrl) {
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        this.name = name;
        this.version = new byte[4];
        String[] parts = version.split("\\.");
        for (int i = 0; i < 4; i++) {
            this.version[i] = (byte) Integer.parseInt(parts[i]);
        }
        this.aesKey = aesKey;
        this.wifiSsid = wifiSsid;
        this.serverUrl = serverUrl;
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /**
     * Starts advertising: every scan the app starts from now on sees this advert (the scanner
     * shadow hands its results to each scan as it starts). The record holds flags, then
     * manufacturer data with 0xACAC at bytes 5-6 and the version at 21-24, then manufacturer data
     * with the name at 35-60.
     */
    public void advertise() {
        byte[] record = new byte[62];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = 27;
        record[4] = (byte) 0xFF;
        record[5] = (byte) 0xAC;
        record[6] = (byte) 0xAC;
        System.arraycopy(version, 0, record, 21, 4);
        record[31] = 29;
        record[32] = (byte) 0xFF;
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(nameBytes, 0, record, 35, Math.min(26, nameBytes.length));
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, System.nanoTime());
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(result);
    }

    public String getName() {
        return name;
    }

    public String getAesKey() {
        return aesKey;
    }

    public long getDoorId() {
        return doorId;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public int getOpened() {
        return opened;
    }

    /** The cmd of each command answered so far, in order. */
    public List<Integer> getAnswered() {
        return answered;
    }

    /** A new GATT connection of the app: offers the service and answers through its callback. */
    private void accept(BluetoothGatt gatt) {
        new LockSession(gatt, SERVICE, WRITE, INDICATE, 3, handler) {
            @Override
            byte[] answer(byte[] frame, int payloadLength) {
                return DoorLock.this.answer(frame[0], new String(frame, 3, payloadLength, StandardCharsets.UTF_8));
            }

            @Override
            void replied(byte[] reply) {
                answered.add(reply[0] & 0xFF);
            }
        };
        handler.post(() -> shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    /** The reply to one command, and what the command does to the door. */
    byte[] answer(byte cmd, String payload) {
        if (cmd == 2) {
            boolean open = aesKey != null && aesKey.equals(payload);
            if (open) {
                opened++;
            }
            return reply(cmd, open ? 1 : 0, null);
        }
        JsonObject order;
        try {
            order = JsonParser.parseString(new String(Base64.decode(payload, Base64.NO_WRAP), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return reply(cmd, 0, null);
        }
        if (!order.has("cmd") || order.get("cmd").getAsInt() != cmd
                || (order.has("hardwareId") && !order.get("hardwareId").getAsString().equalsIgnoreCase(device.getAddress()))) {
            return reply(cmd, 0, null);
        }
        switch (cmd) {
            case 1:
                doorId = order.get("doorId").getAsLong();
                name = order.get("name").getAsString();
                aesKey = order.get("aesKey").getAsString();
                return reply(cmd, 1, null);
            case 8:
                name = order.get("name").getAsString();
                return reply(cmd, 1, null);
            case 11:
                serverUrl = order.get("url").getAsString();
                // A new server gets a new door key, which the app hands to the server.
                aesKey = Base64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                return reply(cmd, 1, aesKey);
            case 12:
                wifiSsid = order.get("ssid").getAsString();
                return reply(cmd, 1, null);
            case 15:
                return reply(cmd, 1, Base64.encodeToString(message(), Base64.NO_WRAP));
            default:
                return reply(cmd, 0, null);
        }
    }

    /** AclinkMessage { DeviceInfo deviceInfo = 1 } with DeviceInfo { bytes wsServerUrl = 1; bytes wifiGatewaySsid = 2 }. */
    private byte[] message() {
        try {
            ByteString.Output info = ByteString.newOutput();
            CodedOutputStream infoOut = CodedOutputStream.newInstance(info);
            infoOut.writeBytes(1, ByteString.copyFromUtf8(serverUrl == null ? "" : serverUrl));
            infoOut.writeBytes(2, ByteString.copyFromUtf8(wifiSsid == null ? "" : wifiSsid));
            infoOut.flush();
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(message);
            out.writeBytes(1, info.toByteString());
            out.flush();
            return message.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] reply(byte cmd, int status, String body) {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        byte[] reply = new byte[4 + bytes.length];
        reply[0] = cmd;
        reply[1] = (byte) status;
        reply[2] = (byte) (bytes.length >> 8);
        reply[3] = (byte) bytes.length;
        System.arraycopy(bytes, 0, reply, 4, bytes.length);
        return reply;
    }
}
