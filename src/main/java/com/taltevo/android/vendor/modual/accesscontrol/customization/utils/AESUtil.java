/*
 * Encrypts and decrypts byte arrays with AES, making a new Cipher on each call so that no cipher
 * state is shared between calls. Any crypto failure, such as a wrong key length or bad padding, is
 * thrown to the caller.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES/ECB/PKCS5Padding with the session key agreed with an old-firmware lock. */
public class AESUtil {
    /**
     * PKCS5 pads to the next 16-byte multiple: 20 bytes of data encrypt to 32, and an empty array
     * to 16.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
