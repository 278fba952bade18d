package com.taltevo.android.vendor.modual.accesscontrol.userside.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The command frames of the new door firmware (service 0000ACAC, write ac01, indicate ac02).
 * A command is [cmd][length, 2 bytes big-endian][payload], the payload being the text the server
 * issued for it (the door key, for opening); BleManager writes it in packets of 20 bytes. A reply is
 * [cmd][status][length, 2 bytes][body], indicated in packets of up to 20 bytes; status 1 is
 * success, and the body is text (Base64 where it carries binary data).
 */
public class AclinkNewCmd {
    public static final byte CMD_ACTIVE = 1;
    public static final byte CMD_OPEN_DOOR = 2;
    public static final byte CMD_SET_NAME = 8;
    public static final byte CMD_SET_SERVER_URL = 11;
    public static final byte CMD_SET_WIFI = 12;
    public static final byte CMD_GET_MSG = 15;

    private static final ByteArrayOutputStream sReceived = new ByteArrayOutputStream();

    public interface ReceiveCallback {
        void onReceive(byte[] result);
    }

    public static byte[][] cmd_Active(String data) {
        return packets(CMD_ACTIVE, data);
    }

    public static byte[][] cmd_opendoor(String key) {
        return packets(CMD_OPEN_DOOR, key);
    }

    public static byte[][] cmd_SetName(String data) {
        return packets(CMD_SET_NAME, data);
    }

    public static byte[][] cmd_SetWifiAndPwd(String data) {
        return packets(CMD_SET_WIFI, data);
    }

    public static byte[][] cmd_SetServerUrl(String data) {
        return packets(CMD_SET_SERVER_URL, data);
    }

    public static byte[][] cmd_GetMsg(String data) {
        return packets(CMD_GET_MSG, data);
    }

    static byte[][] packets(byte cmd, String payload) {
        byte[] body = payload == null ? new byte[0] : payload.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[3 + body.length];
        frame[0] = cmd;
        frame[1] = (byte) (body.length >> 8);
        frame[2] = (byte) body.length;
        System.arraycopy(body, 0, frame, 3, body.length);
        return new byte[][]{frame};
    }

    /**
     * Collects indicated packets; once a whole reply has arrived it is handed on, and any bytes
     * beyond it are dropped.
     */
    public static synchronized void parseMsg(byte[] packet, ReceiveCallback callback) {
        byte[] reply = collect(sReceived, packet, 2);
        if (reply != null) {
            callback.onReceive(reply);
        }
    }

    /**
     * Adds the packet to the buffer; gives the whole reply once it has arrived (emptying the buffer), else null.
     * The reply's body length is the 2 bytes at lengthAt, and the body follows them.
     */
    public static byte[] collect(ByteArrayOutputStream buffer, byte[] packet, int lengthAt) {
        if (packet == null) {
            return null;
        }
        buffer.write(packet, 0, packet.length);
        byte[] received = buffer.toByteArray();
        int header = lengthAt + 2;
        if (received.length < header) {
            return null;
        }
        int length = ((received[lengthAt] & 0xFF) << 8) | (received[lengthAt + 1] & 0xFF);
        if (received.length < header + length) {
            return null;
        }
        buffer.reset();
        return Arrays.copyOf(received, header + length);
    }

    /** Reads a whole reply: its cmd, its status and its body (null when empty). */
    public static void readCmd(byte[] reply, AclinkController.ReadCallback callback) {
        if (reply == null || reply.length < 4) {
            return;
        }
        int length = ((reply[2] & 0xFF) << 8) | (reply[3] & 0xFF);
        String body = length == 0 ? null : new String(reply, 4, Math.min(length, reply.length - 4), StandardCharsets.UTF_8);
        callback.readCallback(reply[0], reply[1] & 0xFF, body);
    }
}
