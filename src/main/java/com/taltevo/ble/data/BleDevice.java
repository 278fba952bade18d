package com.taltevo.ble.data;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device seen in a scan: the Bluetooth device, its scan record, and what the app
 * reads from the record (name, firmware version, new or old firmware). All of it is parcelled, so
 * it survives being handed from one screen to the next.
 */
public class BleDevice implements Parcelable {
    private BluetoothDevice mDevice;
    private byte[] mScanRecord;
    private String mName;
    private String mVersion;
    private boolean mNew;

    public BleDevice(BluetoothDevice device, byte[] scanRecord) {
        mDevice = device;
        mScanRecord = scanRecord;
    }

    protected BleDevice(Parcel in) {
        mDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        mScanRecord = in.createByteArray();
        mName = in.readString();
        mVersion = in.readString();
        mNew = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mDevice, flags);
        dest.writeByteArray(mScanRecord);
        dest.writeString(mName);
        dest.writeString(mVersion);
        dest.writeByte((byte) (mNew ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    /** The name read from the scan record, else the name the device gives. */
    public String getName() {
        if (mName != null) {
            return mName;
        }
        return mDevice == null ? null : mDevice.getName();
    }

    public void setName(String name) {
        mName = name;
    }

    public String getMac() {
        return mDevice == null ? null : mDevice.getAddress();
    }

    public byte[] getScanRecord() {
        return mScanRecord;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public boolean isNew() {
        return mNew;
    }

    public void setNew(boolean isNew) {
        mNew = isNew;
    }
}
