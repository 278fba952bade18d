package com.taltevo.android.vendor.modual.accesscontrol.userside.model;

import com.taltevo.ble.data.BleDevice;
import com.taltevo.rest.aclink.DoorAuthLiteDTO;

/** A door authorization with the device of that door, when a scan found it; found ones sort first. */
public class AclinkModel implements Comparable<AclinkModel> {
    private DoorAuthLiteDTO dto;
    private BleDevice bleDevice;

    public DoorAuthLiteDTO getDto() {
        return dto;
    }

    public void setDto(DoorAuthLiteDTO dto) {
        this.dto = dto;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    @Override
    public int compareTo(AclinkModel other) {
        return Boolean.compare(other.bleDevice != null, bleDevice != null);
    }
}
