package com.taltevo.android.plugin.bt.common;

import java.util.UUID;

/** A GATT service that a connected device offers, named by its UUID. */
public class BleGattService {
    private final UUID uuid;

    public BleGattService(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }
}
