package com.taltevo.android.vendor.modual.accesscontrol.userside.util;

import android.util.Base64;

import com.taltevo.android.vendor.modual.accesscontrol.customization.utils.AESUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The command frames of the old door firmware (service 8D96A006, write B001, indicate B002),
 * framed as in {@link AclinkNewCmd}; here status 0 is success. Opening takes a key exchange: once
 * indications are on, the door sends cmd 7 with its RSA public key (Base64, X.509); the app makes
 * a session AES key, and cmd 8 carries that key sealed with the door's public key (2-byte length,
 * then the RSA block) followed by the door key sealed with the session key (AES/ECB/PKCS5).
 */
public class AclinkCmd {
    public static final byte CMD_ACTIVE = 1;
    public static final byte CMD_SET_SERVER_KEY = 2;
    public static final byte CMD_KEY_EXCHANGE = 7;
    public static final byte CMD_OPEN_DOOR = 8;

    /** The door's public key of this connection's cmd 7 (X.509 bytes). */
    public static byte[] CMD_7_PubKey;
    /** No private key of the app is needed in this exchange; cleared with the others. */
    public static byte[] CMD_7_PriKey;
    /** The session AES key made for this connection's cmd 7. */
    public static byte[] CMD_7_AesKey;

    private static final ByteArrayOutputStream sReceived = new ByteArrayOutputStream();

    public interface ReceiveCallback {
        void onReceive(byte[] result);
    }

    public static byte[][] cmd_Active() {
        return AclinkNewCmd.packets(CMD_ACTIVE, null);
    }

    public static byte[][] setServerKeyCmd(String serverKey) {
        return AclinkNewCmd.packets(CMD_SET_SERVER_KEY, serverKey);
    }

    /** The open command; no packets while no cmd 7 key exchange has happened. */
    public static byte[][] cmd_8(String key, byte[] aesKey) {
        if (key == null || aesKey == null || CMD_7_PubKey == null) {
            return new byte[0][];
        }
        try {
            PublicKey doorKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(CMD_7_PubKey));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, doorKey);
            byte[] sealedKey = rsa.doFinal(aesKey);
            byte[] sealedDoorKey = AESUtil.encrypt(key.getBytes(StandardCharsets.UTF_8), aesKey);
            ByteArrayOutputStream payload = new ByteArrayOutputStream();
            payload.write(sealedKey.length >> 8);
            payload.write(sealedKey.length);
            payload.write(sealedKey);
            payload.write(sealedDoorKey);
            return AclinkNewCmd.packets(CMD_OPEN_DOOR, Base64.encodeToString(payload.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            return new byte[0][];
        }
    }

    public static synchronized void parseMsg(byte[] packet, ReceiveCallback callback) {
        byte[] reply = AclinkNewCmd.collect(sReceived, packet, 2);
        if (reply != null) {
            callback.onReceive(reply);
        }
    }

    /** Reads a whole reply; a successful cmd 7 first takes the door's key and makes the session key. */
    public static void readCmd(byte[] reply, AclinkController.ReadCallback callback) {
        AclinkNewCmd.readCmd(reply, new AclinkController.ReadCallback() {
            @Override
            public void readCallback(byte cmd, int status, String body) {
                if (cmd == CMD_KEY_EXCHANGE && status == 0 && body != null) {
                    CMD_7_PubKey = Base64.decode(body, Base64.NO_WRAP);
                    CMD_7_AesKey = new byte[16];
                    new SecureRandom().nextBytes(CMD_7_AesKey);
                }
                callback.readCallback(cmd, status, body);
            }
        });
    }
}
