package com.taltevo.stub.door;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for a door lock with the old firmware as userside/util/AclinkController speaks to it
 * (AclinkCmd), a device that can't be had here. It advertises as OldFirmwareDoorLock does and takes
 * the app's GATT connection on the same service (write B001, indicate B002), in the new firmware's
 * frames: commands [cmd][length, 2 bytes][payload] in 20-byte packets, replies
 * [cmd][status][length, 2 bytes][body], status 0 = done. Once the app turns indications on, it
 * offers cmd 7: a new RSA public key (Base64 of X.509). Cmd 8 carries Base64 of [length, 2 bytes]
 * [the session AES key sealed with that RSA key][the door key sealed with the session key]; the
 * lock opens for its own door key (status 1 for another key, or for any other command).
 */
public final class OldFramingDoorLock {
    private final BluetoothDevice device;
    private final String version;
    private final String doorKey;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private KeyPair keyPair;
    private int opened;

    /** A lock at mac with a firmware version "a.b.c.d" and its door key (Base64). */
    public OldFramingDoorLock(String mac, String version, String doorKey) {
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        this.version = version;
        this.doorKey = doorKey;
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    public void advertise() {
        OldFirmwareDoorLock.advertise(device, version);
    }

    public int getOpened() {
        return opened;
    }

    private void accept(BluetoothGatt gatt) {
        new LockSession(gatt, OldFirmwareDoorLock.SERVICE, OldFirmwareDoorLock.WRITE, OldFirmwareDoorLock.INDICATE, 3, handler) {
            @Override
            byte[] offer() {
                keyPair = OldFirmwareDoorLock.newKeyPair();
                return DoorLock.reply((byte) 7, 0, Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP));
            }

            @Override
            byte[] answer(byte[] frame, int payloadLength) {
                boolean open = frame[0] == 8 && opens(new String(frame, 3, payloadLength, StandardCharsets.UTF_8));
                return DoorLock.reply(frame[0], open ? 0 : 1, null);
            }
        };
        handler.post(() -> shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    /** Opens for cmd 8's payload when it unseals, with this connection's RSA key, to the door key. */
    private boolean opens(String payload) {
        try {
            ByteBuffer sealed = ByteBuffer.wrap(Base64.decode(payload, Base64.NO_WRAP));
            byte[] sealedKey = new byte[sealed.getShort() & 0xFFFF];
            sealed.get(sealedKey);
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(OldFirmwareDoorLock.unseal(keyPair, sealedKey), "AES"));
            if (!doorKey.equals(new String(aes.doFinal(sealed.array(), sealed.position(), sealed.remaining()), StandardCharsets.UTF_8))) {
                return false;
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            return false;
        }
        opened++;
        return true;
    }
}
