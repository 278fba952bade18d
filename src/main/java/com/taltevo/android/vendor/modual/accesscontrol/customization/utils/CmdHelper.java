package com.taltevo.android.vendor.modual.accesscontrol.customization.utils;

import android.content.Context;
import android.util.Base64;

import com.taltevo.android.developer.ELog;
import com.taltevo.android.plugin.bt.helper.BleHelper;
import com.taltevo.android.vendor.modual.accesscontrol.customization.common.AccessConstants;
import com.taltevo.android.vendor.modual.accesscontrol.customization.model.QueryMessageManager;
import com.taltevo.android.vendor.modual.accesscontrol.userside.util.AclinkNewCmd;
import com.taltevo.rest.aclink.AclinkMessage;
import com.taltevo.rest.aclink.DoorMessage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

/**
 * The protocol of the old door firmware (service 8D96A006, write B001, indicate B002).
 * A command is [cmd][ext][length, 2 bytes][payload], written in packets of 20 bytes (the door
 * list writes each next packet on the write acknowledgement); a reply is
 * [cmd][ext][error code, 2 bytes][length, 2 bytes][body], error 0 meaning done.
 * Payloads are sealed with a session AES key (AES/ECB/PKCS5) agreed by cmd 7 on each new
 * connection: the app sends cmd 7 ext 0, the lock answers its RSA public key (X.509), the app
 * sends cmd 7 ext 1 with a new 16-byte key sealed by it (RSA/ECB/PKCS1) and the lock confirms.
 * Then the command waiting is asked again: errCode 16 for cmds 8, 9, 13 and 14, status 1 for the
 * relayed server messages (cmds 3 to 6).
 */
public class CmdHelper {
    public static final String SERVICE = "8D96A006-0001-64C2-0001-9ACC4838521C";
    public static final String WRITE = "8D96B001-0001-64C2-0001-9ACC4838521C";
    private static final int PACKET_SIZE = 20;
    private static final int ERR_RESEND = 16;

    public static boolean openDoorIsWorking;
    public static byte[][] writeData;
    public static int nextWritePackageIndex;

    private static CmdHelper sInstance;

    private final ByteArrayOutputStream mReceived = new ByteArrayOutputStream();
    private CmdReadResultListener mListener;
    private String mAddress;
    private byte[] mData;
    private byte[] mOfferedKey;

    public interface CmdReadResultListener {
        void cmdReadResult(int status, int errCode, byte cmd, byte ext, Object data);
    }

    public static synchronized CmdHelper getInstance() {
        if (sInstance == null) {
            sInstance = new CmdHelper();
        }
        return sInstance;
    }

    public void setCmdReadResultListener(CmdReadResultListener listener) {
        mListener = listener;
    }

    /**
     * Sends a command to the lock: connects first if needed, then agrees the session key, then
     * sends it sealed. A null data sends the data of the last call again.
     */
    public void sendCmd(String mac, int cmd, byte ext, byte[] data) {
        if (data != null || cmd != AccessConstants.curCmd) {
            mData = data;
        }
        AccessConstants.curCmd = cmd;
        if (cmd == 8 || cmd == 9) {
            openDoorIsWorking = true;
        }
        if (!ready(mac)) {
            return;
        }
        try {
            write(frame((byte) cmd, ext, AESUtil.encrypt(mData == null ? new byte[0] : mData, AccessConstants.aesRandomKey)));
        } catch (Exception e) {
            ELog.i("CmdHelper", "sendCmd " + cmd + " " + e);
        }
    }

    /** Sends the server message of the index to the lock, as one write. */
    public void sendQueryMsgToLock(Context context, QueryMessageManager manager, int index) {
        List<DoorMessage> messages = manager.getDoorMessageList();
        if (messages == null || index < 0 || index >= messages.size()) {
            return;
        }
        AclinkMessage body = messages.get(index).getBody();
        AccessConstants.curCmd = body.getCmd();
        if (!ready(manager.getMacAddress())) {
            return;
        }
        try {
            byte[] sealed = AESUtil.encrypt(Base64.decode(body.getEncrypted(), Base64.DEFAULT), AccessConstants.aesRandomKey);
            writeData = null;
            BleHelper.getInstance().writeData(frame(body.getCmd(), (byte) 0, sealed), mAddress, SERVICE, WRITE);
        } catch (Exception e) {
            AccessConstants.isConnectDevice = false;
            ELog.i("CmdHelper", "sendQueryMsgToLock " + e);
        }
    }

    /** Connected with a session key: true. Otherwise starts the connection or the key exchange. */
    private boolean ready(String mac) {
        if (!mac.equals(mAddress)) {
            AccessConstants.isConnectDevice = false;
        }
        mAddress = mac;
        if (!AccessConstants.isConnectDevice) {
            AccessConstants.aesRandomKey = null;
            BleHelper.getInstance().connect(mac);
            return false;
        }
        if (AccessConstants.aesRandomKey == null) {
            mOfferedKey = null;
            write(frame((byte) 7, (byte) 0, new byte[0]));
            return false;
        }
        return true;
    }

    private void write(byte[] frame) {
        writeData = new byte[(frame.length + PACKET_SIZE - 1) / PACKET_SIZE][];
        for (int i = 0; i < writeData.length; i++) {
            writeData[i] = Arrays.copyOfRange(frame, i * PACKET_SIZE, Math.min(frame.length, (i + 1) * PACKET_SIZE));
        }
        nextWritePackageIndex = 1;
        try {
            BleHelper.getInstance().writeData(writeData[0], mAddress, SERVICE, WRITE);
        } catch (Exception e) {
            AccessConstants.isConnectDevice = false;
            openDoorIsWorking = false;
            ELog.i("CmdHelper", "write " + e);
        }
    }

    private static byte[] frame(byte cmd, byte ext, byte[] payload) {
        byte[] frame = new byte[4 + payload.length];
        frame[0] = cmd;
        frame[1] = ext;
        frame[2] = (byte) (payload.length >> 8);
        frame[3] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        return frame;
    }

    /** Collects indicated packets; returns a whole reply once it has arrived, else null. */
    public synchronized byte[] parseMsg(byte[] packet) {
        return AclinkNewCmd.collect(mReceived, packet, 4);
    }

    /** Reads a whole reply and hands its result to the listener. */
    public void readCmd(byte[] reply) {
        if (reply == null || reply.length < 6) {
            return;
        }
        byte cmd = reply[0];
        byte ext = reply[1];
        int errCode = ((reply[2] & 0xFF) << 8) | (reply[3] & 0xFF);
        byte[] body = Arrays.copyOfRange(reply, 6, reply.length);
        try {
            switch (cmd) {
                case 7:
                    if (errCode != 0) {
                        openDoorIsWorking = false;
                        break;
                    }
                    if (ext == 0) {
                        PublicKey lockKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(body));
                        mOfferedKey = new byte[16];
                        new SecureRandom().nextBytes(mOfferedKey);
                        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                        rsa.init(Cipher.ENCRYPT_MODE, lockKey);
                        write(frame((byte) 7, (byte) 1, rsa.doFinal(mOfferedKey)));
                    } else if (mOfferedKey != null) {
                        AccessConstants.aesRandomKey = mOfferedKey;
                        int curCmd = AccessConstants.curCmd;
                        if (mListener != null) {
                            if (curCmd >= 3 && curCmd <= 6) {
                                mListener.cmdReadResult(1, 0, (byte) curCmd, (byte) 0, null);
                            } else {
                                mListener.cmdReadResult(0, ERR_RESEND, (byte) curCmd, (byte) 0, null);
                            }
                        }
                    }
                    break;
                case 8:
                case 9:
                    openDoorIsWorking = false;
                    notify(errCode, cmd, ext, null);
                    break;
                case 13:
                    notify(errCode, cmd, ext, errCode == 0 ? new String(AESUtil.decrypt(body, AccessConstants.aesRandomKey), StandardCharsets.UTF_8) : null);
                    break;
                case 14:
                    notify(errCode, cmd, ext, errCode == 0 ? ByteBuffer.wrap(AESUtil.decrypt(body, AccessConstants.aesRandomKey)).getLong() : null);
                    break;
                default:
                    notify(errCode, cmd, ext, body);
                    break;
            }
        } catch (Exception e) {
            ELog.i("CmdHelper", "readCmd " + cmd + " " + e);
        }
    }

    private void notify(int errCode, byte cmd, byte ext, Object data) {
        if (mListener != null) {
            mListener.cmdReadResult(0, errCode, cmd, ext, data);
        }
    }
}
