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

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for a door lock with the old firmware, a device that can't be had here. It lives in
 * Robolectric's Bluetooth shadows: it advertises service 8D96A006 (with its firmware version in
 * the manufacturer data), takes the app's GATT connection (write B001, indicate B002), reads each
 * command written in 20-byte packets ([cmd][ext][length, 2 bytes][payload]) and indicates the
 * reply ([cmd][ext][error code, 2 bytes][length, 2 bytes][body]) computed from the command and
 * its own state. Cmd 7 agrees a session AES key (ext 0: it answers a new RSA public key; ext 1:
 * it takes the session key sealed with it); every other payload is sealed with that key
 * (AES/ECB/PKCS5). It opens on cmd 8/9 with its door key (error 1024 for another key, 261 while
 * its clock is lost), answers the server's orders relayed as cmds 3 to 6 (Base64 JSON naming the
 * cmd and the lock; cmd 4 sets the clock) with [open count][clock] sealed, cmd 13 with its
 * firmware version and cmd 14 with its clock.
 */
public final class OldFirmwareDoorLock {
    static final UUID SERVICE = UUID.fromString("8D96A006-0001-64C2-0001-9ACC4838521C");
    static final UUID WRITE = UUID.fromString("8D96B001-0001-64C2-0001-9ACC4838521C");
    static final UUID INDICATE = UUID.fromString("8D96B002-0001-64C2-0001-9ACC4838521C");
    private static final int ERR_KEY = 1024;
    private static final int ERR_EXPIRED = 261;
    private static final int ERR_CHECK = 1027;

    private final BluetoothDevice device;
    private final String version;
    private final byte[] doorKey;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private KeyPair keyPair;
    private byte[] sessionKey;
    private int opened;
    private int relayed;
    private boolean clockSet = true;
    private long clockOffset;

    /** A lock at mac with a Bluetooth name, a firmware version "a.b.c.d" and its door key (Base64). */
    public OldFirmwareDoorLock(String mac, String name, String version, String doorKey) {
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        this.version = version;
        this.doorKey = Base64.decode(doorKey, Base64.NO_WRAP);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** Starts advertising: flags, the service UUID (little-endian) and the version after a company id. */
    public void advertise() {
        advertise(device, version);
    }

    static void advertise(BluetoothDevice device, String version) {
        ByteBuffer record = ByteBuffer.allocate(31);
        record.put(new byte[]{2, 0x01, 0x06, 17, 0x07});
        ByteBuffer uuid = ByteBuffer.allocate(16).putLong(SERVICE.getMostSignificantBits()).putLong(SERVICE.getLeastSignificantBits());
        for (int i = 15; i >= 0; i--) {
            record.put(uuid.get(i));
        }
        record.put(new byte[]{7, (byte) 0xFF, 0x5A, 0x00});
        for (String part : version.split("\\.")) {
            record.put((byte) Integer.parseInt(part));
        }
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record.array()), -55, System.nanoTime());
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(result);
    }

    public int getOpened() {
        return opened;
    }

    /** How many server orders (cmds 3 to 6) the lock has carried out. */
    public int getRelayed() {
        return relayed;
    }

    /** The lock loses its clock (as after a power cut): it opens for no key until the clock is set. */
    public void loseClock() {
        clockSet = false;
    }

    private long getClock() {
        return clockSet ? System.currentTimeMillis() + clockOffset : 0;
    }

    private void accept(BluetoothGatt gatt) {
        new LockSession(gatt, SERVICE, WRITE, INDICATE, 4, handler) {
            @Override
            byte[] answer(byte[] frame, int payloadLength) {
                return OldFirmwareDoorLock.this.answer(frame[0], frame[1], Arrays.copyOfRange(frame, 4, 4 + payloadLength));
            }
        };
        sessionKey = null;
        handler.post(() -> shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    /** The reply to one command, and what the command does to the lock. */
    byte[] answer(byte cmd, byte ext, byte[] payload) {
        try {
            if (cmd == 7) {
                if (ext == 0) {
                    keyPair = newKeyPair();
                    return reply(cmd, ext, 0, keyPair.getPublic().getEncoded());
                }
                sessionKey = unseal(keyPair, payload);
                return reply(cmd, ext, 0, new byte[0]);
            }
            if (sessionKey == null) {
                return reply(cmd, ext, ERR_CHECK, new byte[0]);
            }
            byte[] plain = aes(Cipher.DECRYPT_MODE, payload);
            switch (cmd) {
                case 8:
                case 9:
                    if (!Arrays.equals(plain, doorKey)) {
                        return reply(cmd, ext, ERR_KEY, new byte[0]);
                    }
                    if (!clockSet) {
                        return reply(cmd, ext, ERR_EXPIRED, new byte[0]);
                    }
                    opened++;
                    return reply(cmd, ext, 0, new byte[0]);
                case 3:
                case 4:
                case 5:
                case 6:
                    JsonObject order = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (order.get("cmd").getAsInt() != cmd || !order.get("hardwareId").getAsString().equalsIgnoreCase(device.getAddress())) {
                        return reply(cmd, ext, ERR_CHECK, new byte[0]);
                    }
                    if (cmd == 4) {
                        clockOffset = order.get("time").getAsLong() - System.currentTimeMillis();
                        clockSet = true;
                    }
                    relayed++;
                    byte[] state = ByteBuffer.allocate(16).putInt(opened).putLong(getClock()).array();
                    return reply(cmd, ext, 0, aes(Cipher.ENCRYPT_MODE, state));
                case 13:
                    return reply(cmd, ext, 0, aes(Cipher.ENCRYPT_MODE, version.getBytes(StandardCharsets.UTF_8)));
                case 14:
                    return reply(cmd, ext, 0, aes(Cipher.ENCRYPT_MODE, ByteBuffer.allocate(8).putLong(getClock()).array()));
                default:
                    return reply(cmd, ext, ERR_CHECK, new byte[0]);
            }
        } catch (Exception e) {
            return reply(cmd, ext, ERR_CHECK, new byte[0]);
        }
    }

    /** A new RSA key pair of the lock, for one key agreement. */
    static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The session key the app sealed with the lock's public key. */
    static byte[] unseal(KeyPair keyPair, byte[] sealed) throws GeneralSecurityException {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        return rsa.doFinal(sealed);
    }

    private byte[] aes(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(sessionKey, "AES"));
        return cipher.doFinal(data);
    }

    private static byte[] reply(byte cmd, byte ext, int errCode, byte[] body) {
        byte[] reply = new byte[6 + body.length];
        reply[0] = cmd;
        reply[1] = ext;
        reply[2] = (byte) (errCode >> 8);
        reply[3] = (byte) errCode;
        reply[4] = (byte) (body.length >> 8);
        reply[5] = (byte) body.length;
        System.arraycopy(body, 0, reply, 6, body.length);
        return reply;
    }
}
