package com.taltevo.stub.door;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * Part of the door-lock stand-ins: one GATT connection of the app to a lock. It offers the lock's
 * service (a write and an indicate characteristic), hands every event on to the app's callback,
 * gathers the 20-byte packets the app writes into frames whose header ends with a 2-byte length,
 * and indicates the lock's reply in 20-byte packets (and a frame of its own, where the lock offers
 * one, once the app turns indications on).
 */
abstract class LockSession extends BluetoothGattCallback {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothGatt gatt;
    private final BluetoothGattCallback app;
    private final UUID writeUuid;
    private final BluetoothGattCharacteristic indicate;
    private final Handler handler;
    private final int headerLength;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    LockSession(BluetoothGatt gatt, UUID serviceUuid, UUID writeUuid, UUID indicateUuid, int headerLength, Handler handler) {
        this.gatt = gatt;
        this.writeUuid = writeUuid;
        this.headerLength = headerLength;
        this.handler = handler;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(writeUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        indicate = new BluetoothGattCharacteristic(indicateUuid,
                BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ);
        indicate.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(indicate);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(indicate);
        app = shadow.getGattCallback();
        shadow.setGattCallback(this);
    }

    /** The lock's reply to one whole frame; its payload starts at headerLength. */
    abstract byte[] answer(byte[] frame, int payloadLength);

    /** The frame the lock indicates unasked once the app turns indications on; none by default. */
    byte[] offer() {
        return null;
    }

    /** Called once the reply has been indicated. */
    void replied(byte[] reply) {
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        app.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        app.onServicesDiscovered(gatt, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        app.onDescriptorWrite(gatt, descriptor, status);
        byte[] offer = offer();
        if (offer != null) {
            send(offer);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] packet = characteristic.getValue();
        app.onCharacteristicWrite(gatt, characteristic, status);
        if (!writeUuid.equals(characteristic.getUuid()) || packet == null) {
            return;
        }
        received.write(packet, 0, packet.length);
        byte[] frame = received.toByteArray();
        if (frame.length < headerLength) {
            return;
        }
        int length = ((frame[headerLength - 2] & 0xFF) << 8) | (frame[headerLength - 1] & 0xFF);
        if (frame.length < headerLength + length) {
            return;
        }
        received.reset();
        send(answer(frame, length));
    }

    private void send(byte[] reply) {
        handler.post(() -> {
            for (int i = 0; i < reply.length; i += 20) {
                byte[] part = Arrays.copyOfRange(reply, i, Math.min(reply.length, i + 20));
                indicate.setValue(part);
                app.onCharacteristicChanged(this.gatt, indicate, part);
            }
            replied(reply);
        });
    }
}
