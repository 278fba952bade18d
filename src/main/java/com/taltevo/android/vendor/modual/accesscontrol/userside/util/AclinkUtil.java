/*
 * Recognizes access-control devices from their raw BLE scan record and fills in each match's
 * firmware family, version and, for new firmware, its name.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside.util;

import android.util.Log;

import com.taltevo.android.vendor.modual.accesscontrol.customization.utils.DataUtil;
import com.taltevo.ble.data.BleDevice;

public class AclinkUtil {
    public static boolean isAclink(BleDevice bleDevice){
        // New firmware is marked by bytes 5 and 6 both being 0xAC; otherwise the reversed hex form
        // of the record must contain the old service UUID without dashes.
        if(bleDevice==null||bleDevice.getScanRecord()==null||bleDevice.getScanRecord().length<7)return false;

        if((bleDevice.getScanRecord()[5]& 0xFF)==0xAC&&(bleDevice.getScanRecord()[6]& 0xFF)==0xAC){
            // 61 bytes are needed because deviceName reads 26 bytes from offset 35 (35 + 26 = 61).
            if(bleDevice.getScanRecord().length<61)return false;
            byte[] versionByte = new byte[4];
            System.arraycopy(bleDevice.getScanRecord(),21,versionByte,0,4);
            bleDevice.setVersion((versionByte[0]& 0xFF)+"."+(versionByte[1]& 0xFF)+"."+(versionByte[2]& 0xFF)+"."+(versionByte[3]& 0xFF));
            bleDevice.setName(deviceName(bleDevice.getScanRecord()));
            bleDevice.setNew(true);
            Log.i("scan...",bleDevice.getMac()+"...."+bleDevice.getName());
            return true;
        }else {// t 版本
            String scanRecordData = DataUtil.reverseByteArrayToString(bleDevice.getScanRecord());
            String uuid = "8D96A006-0001-64C2-0001-9ACC4838521C".replace("-","");
            if(scanRecordData==null||!scanRecordData.contains(uuid) )return false;
            // For old firmware the version bytes come from DataUtil.parseVersion, and no name is
            // set.
            byte[] versionByte = DataUtil.parseVersion(bleDevice.getScanRecord());
            bleDevice.setVersion((versionByte[0]& 0xFF)+"."+(versionByte[1]& 0xFF)+"."+(versionByte[2]& 0xFF)+"."+(versionByte[3]& 0xFF));
            bleDevice.setNew(false);
            return true;
        }


    }

    /**
     * Callers must pass at least 61 bytes; only null and empty input are rejected here, and a
     * shorter array makes arraycopy throw.
     */
    public static String deviceName(byte[] data){
        if(data==null||data.length==0)return null;
        byte[] previous = new byte[26];
        System.arraycopy(data,35,previous,0,26);
        // Decoded with the platform default charset; NUL padding is then removed from anywhere in
        // the 26 bytes.
        String name = new String(previous);
        if (name.contains("\0")) {
            name = name.replaceAll("[\0]", "");
        }
        return name;
    }

}
