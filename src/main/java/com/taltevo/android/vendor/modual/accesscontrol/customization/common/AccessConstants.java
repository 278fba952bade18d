package com.taltevo.android.vendor.modual.accesscontrol.customization.common;

/** The state of the BLE door session that the door list and CmdHelper share. */
public class AccessConstants {
    /** The session AES key agreed with the connected lock (cmd 7); null until agreed. */
    public static byte[] aesRandomKey;
    public static boolean isConnectDevice;
    /** The command being sent to the lock. */
    public static int curCmd;
}
