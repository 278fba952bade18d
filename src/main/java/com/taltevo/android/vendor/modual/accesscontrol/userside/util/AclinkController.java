/*
 * Drives BLE access-control devices through one shared instance: it configures the BLE library,
 * scans, connects, turns on indications, writes command packets and routes decoded replies back to
 * the caller. Each public operation first stores its action, payload, device and listener in
 * fields. If the device is already connected it writes at once; otherwise it connects, and the
 * gatt callback turns on indications so that onIndicateSuccess can send the stored action.
 * Indication data goes to AclinkNewCmd or AclinkCmd, chosen by BleDevice.isNew(), then to readData
 * and on to AclinkControlCallback.aclinkControl. Because the pending operation lives in shared
 * fields, starting a new operation replaces one still waiting for a connection.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside.util;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import androidx.annotation.RequiresApi;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.utils.PermissionUtils;
import com.taltevo.android.vendor.modual.accesscontrol.customization.utils.PrintUtil;
import com.taltevo.ble.BleManager;
import com.taltevo.ble.callback.BleGattCallback;
import com.taltevo.ble.callback.BleIndicateCallback;
import com.taltevo.ble.callback.BleScanCallback;
import com.taltevo.ble.callback.BleWriteCallback;
import com.taltevo.ble.data.BleDevice;
import com.taltevo.ble.exception.BleException;
import com.taltevo.ble.scan.BleScanRuleConfig;

import java.util.List;

/**
 * 门禁操作管理类（单例）
 */
public class AclinkController {
    private final String TAG = AclinkController.class.getSimpleName();
    /**
     * Created lazily by instance() and cleared by destroy().
     */
    private static AclinkController instance;
    private BleDevice mDevice;
    private String mCmdData;// 用于数据传递
    /**
     * The operation that onIndicateSuccess sends after a fresh connect; readData also checks it
     * for old-firmware replies.
     */
    private Action mAction;
    /**
     * Scan timeout in milliseconds, given to BleScanRuleConfig.
     */
    private final int DEFAULT_SCAN_TIME = 2000;
    private final int DEFAULT_MAX_MULTIPLE_DEVICE = 5;
    private final int DEFAULT_OPERATE_TIME = 5000;
    /**
     * Packet length in bytes for split writes, applied to the library in init().
     */
    public final static int DEFAULT_WRITE_DATA_SPLIT_COUNT = 20;
    /**
     * Listener of the latest operation; each public operation replaces it, so replies and
     * connection events go to whoever called last.
     */
    private AclinkControlCallback mAclinkControlCallback;


    /**
     * scanStop carries no list, so callers must collect devices from scanResult as they arrive.
     */
    public interface ScanCallback{
        void scanStart();
        void scanResult(BleDevice device);
        void scanStop();
    }

    /**
     * Reports BLE support, adapter state and location permission together in one call.
     */
    public interface BluetoothStatusCallback{
        void isBleDone(boolean isSupportBle,boolean isBleOpen, boolean hasPermission);
    }

    public interface AclinkControlCallback{
        void onConnectSuccess(BleDevice device,int status);
        void onConnectFail();
        void onDisConnected(boolean isActiveDisConnected, BleDevice device,  int status);
        /**
         * cmd, status and body come straight from the decoded reply; for old firmware a command-8
         * reply is delivered twice, the second time with a null body.
         */
        void aclinkControl(BleDevice device, byte cmd, int status, String body);
    }

    /**
     * Internal handoff used by the readCmd parsers of both firmware families.
     */
    public interface ReadCallback{
        void readCallback(byte cmd, int status, String body);
    }

    /**
     * Only Active, InitServerKey, OpenDoor, SetName, SetWifi, SetServerUrl and GetMsg are set or
     * handled in this class; any other value reaches the default branch of onIndicateSuccess and
     * nothing is written.
     */
    public enum Action {
        Active,InitServerKey, OpenDoor, OpenDoorLong, OpenDoorWithTime, OpenDoorWithSpecialSiganl, OpenDoorWithLadderControl,
        UpgradeBt, UpgradeWifi, UpgradeWifiSys,  Transform, UpgradeTime, UpgradeDevname,
        SetTime,SetName,SetAlid,SetRsa,SetWifi,SetServerUrl,OpenAp, CloseAp, SetSignal,GetMsg, GetLog,Special;
    }


    /**
     * Private, so instance() is the only way to get one; the BLE library is configured each time a
     * new instance is built.
     */
    private AclinkController(){
        init();
    }




    //================================================================ 对外批量操作sdk接口 ==================================================================//
    /**
     * 获取单例操作对象
     * @return
     */
    public static AclinkController instance(){
        // After destroy() the next call builds a new instance and runs init() again.
        if(instance == null){
            instance = new AclinkController();
        }
        return instance;
    }

    /**
     * 检测蓝牙状态
     */
    public void checkBluetoothStatus(Context context, BluetoothStatusCallback bluetoothStatusCallback){
        // With a null callback nothing is checked at all.
        if(bluetoothStatusCallback != null){
            bluetoothStatusCallback.isBleDone(
                    BleManager.getInstance().isSupportBle(context),
                    BleManager.getInstance().isBlueEnable(),
                    PermissionUtils.hasPermissionForLocation(context));
        }
    }

    /**
     * 根据过滤规则搜索蓝牙，在结果中查找符合条件的固件
     */
    public void scan(final ScanCallback scanCallback){
        // Each scan runs for DEFAULT_SCAN_TIME, 2000 ms.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().setScanTimeOut(DEFAULT_SCAN_TIME).build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (scanCallback != null) {
                    scanCallback.scanStart();
                }
            }

            // Raw advertisements are only passed to the base class; callers see devices through
            // onScanning.
            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice result) {
                if (scanCallback != null) {
                    scanCallback.scanResult(result);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> results) {
                // The results list is dropped; only the stop event is forwarded.
                if (scanCallback != null) {
                    scanCallback.scanStop();
                }
            }
        });
    }


    /**
     * 初始化蓝牙参数
     */
    private void init(){
        // Binds the library to the application context rather than to any caller's context.
        BleManager.getInstance().init(TaltevoApp.getInstance());
        // Sets up to 5 simultaneous connections, a 5000 ms operate timeout and 20-byte write
        // packets.
        BleManager.getInstance()
                .enableLog(true)// 是否打开日志
                .setMaxConnectCount(DEFAULT_MAX_MULTIPLE_DEVICE)
                .setOperateTimeout(DEFAULT_OPERATE_TIME)
                .setSplitWriteNum(DEFAULT_WRITE_DATA_SPLIT_COUNT);//数据分包长度20字节
    }

    public void destroy(){
        BleManager.getInstance().cancelScan();
        BleManager.getInstance().disconnectAllDevice();
        // Dropping the reference makes the next instance() call configure BleManager afresh
        // through init().
        instance = null;
    }

    /**
     * 激活时调用
     * @param context
     * @param device
     * @param bluetoothActiveInfo
     * @param callback
     */
    public void active(Context context, BleDevice device, String bluetoothActiveInfo, AclinkControlCallback callback){
        // State is stored before connecting because onIndicateSuccess reads mAction and mCmdData
        // to send the command once the link is ready.
        mAction = Action.Active;
        mAclinkControlCallback = callback;
        mCmdData = bluetoothActiveInfo;
        mDevice = device;
        if(BleManager.getInstance().isConnected(device)){
            // New firmware receives the activation payload; old firmware gets a fixed activation
            // command, and bluetoothActiveInfo is only kept in mCmdData.
            if(device.isNew()){
                writeData(device,AclinkNewCmd.cmd_Active(bluetoothActiveInfo),1);
            }else {
                writeData(device, AclinkCmd.cmd_Active(), 1);
            }
        }else {
            // Resets the retry counter, so onConnectFail allows two reconnects for this attempt.
            failCount = 0;
            BleManager.getInstance().connect(device, mBleGattcallback);
        }
    }

    /**
     * 密钥管理
     * @param context
     * @param device
     * @param bluetoothInitServerKey
     * @param callback
     */
    public void initServerKey(Context context, BleDevice device, String bluetoothInitServerKey, AclinkControlCallback callback){
        mAction = Action.InitServerKey;
        mCmdData = bluetoothInitServerKey;
        mDevice = device;
        mAclinkControlCallback=callback;
        if(BleManager.getInstance().isConnected(device)){
            // On a connected new-firmware device nothing is written, so no aclinkControl reply
            // follows from this call.
            if(!device.isNew()){//新版本不提供密钥管理
                writeData(device,AclinkCmd.setServerKeyCmd(bluetoothInitServerKey),2);
            }
        }else {
            failCount = 0;
            BleManager.getInstance().connect(device, mBleGattcallback);
        }
    }

    /**
     * 开门接口
     * @param context
     * @param device
     * @param bluetoothOpenDoorInfo
     * @param callback
     */
    public void openDoor(Context context, BleDevice device, final String bluetoothOpenDoorInfo, AclinkControlCallback callback){
        mAction = Action.OpenDoor;
        mCmdData = bluetoothOpenDoorInfo;
        mDevice = device;
        mAclinkControlCallback=callback;

        if(BleManager.getInstance().isConnected(device)){
            // Old firmware encrypts with AclinkCmd.CMD_7_AesKey, a static that onDisConnected
            // resets to null.
            if(device.isNew()){
                writeData(device,AclinkNewCmd.cmd_opendoor(bluetoothOpenDoorInfo),2);
            }else{
                writeData(device,AclinkCmd.cmd_8(bluetoothOpenDoorInfo, AclinkCmd.CMD_7_AesKey),8);
            }

        }else {
            failCount = 0;
            BleManager.getInstance().connect(device, mBleGattcallback);
        }
    }

    /**
     * 设置蓝牙名称
     * @param context
     * @param device
     * @param name
     * @param callback
     */
    public void setName(Context context, BleDevice device, String name, AclinkControlCallback callback) {
        mAction = Action.SetName;
        mCmdData = name;
        mDevice = device;
        mAclinkControlCallback=callback;

        if(BleManager.getInstance().isConnected(device)){
            // Only new firmware is written to; a connected old-firmware device gets nothing.
            if(device.isNew()){
                writeData(device,AclinkNewCmd.cmd_SetName(name),8);
            }
        }else {
            failCount = 0;
            BleManager.getInstance().connect(device, mBleGattcallback);
        }
    }

    /**
     * 配置wifi
     * @param context
     * @param device
     * @param info
     * @param callback
     */
    public void setWifi(Context context, BleDevice device,String info, AclinkControlCallback callback){
        mAction = Action.SetWifi;
        mAclinkControlCallback = callback;
        mCmdData = info;
        mDevice = device;
        if(BleManager.getInstance().isConnected(device)){
            if(device.isNew()){
                // Old firmware is sent the plain activation command rather than the wifi data.
                writeData(device,AclinkNewCmd.cmd_SetWifiAndPwd(info),12);
            }else{
                writeData(device, AclinkCmd.cmd_Active(), 1);
            }
        }else {
            failCount = 0;
            BleManager.getInstance().connect(device, mBleGattcallback);
        }
    }

    /**
     * 配置服务器地址
     * @param context
     * @param device
     * @param url
     * @param callback
     */
    public void setUrl(Context context, BleDevice device,String url, AclinkControlCallback callback){
        mAction = Action.SetServerUrl;
        mAclinkControlCallback = callback;
        mCmdData = url;
        mDevice = device;
        if(BleManager.getInstance().isConnected(device)){
            // As in setWifi, old firmware is sent the plain activation command rather than the
            // URL.
            if(device.isNew()){
                writeData(device,AclinkNewCmd.cmd_SetServerUrl(url),11);
            }else{
                writeData(device,AclinkCmd.cmd_Active(),1);
            }
        }else {
            failCount = 0;
            BleManager.getInstance().connect(device, mBleGattcallback);
        }
    }

    /**
     * 拿取固件信息
     * @param context
     * @param device
     * @param info
     * @param callback
     */
    public void getMsg(Context context,BleDevice device,String info,  AclinkControlCallback callback){
        mAction = Action.GetMsg;
        mAclinkControlCallback = callback;
        mCmdData = info;
        mDevice = device;
        if(BleManager.getInstance().isConnected(device)){
            // Only new firmware is asked for its information.
            if(device.isNew()){
                writeData(device,AclinkNewCmd.cmd_GetMsg(info),15);
            }
        }else {
            failCount = 0;
            BleManager.getInstance().connect(device, mBleGattcallback);
        }
    }


    //======================================================================== 连接结果回调 ===================================================================//
    /**
     * 连接蓝牙回调
     */
    BleGattCallback mBleGattcallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
        }

        @Override
        public void onConnectFail(BleException exception) {
            // failCount starts at 0. The first and second failures reconnect to mDevice, raising
            // the count to 1 and then 2. The third failure reports onConnectFail, so there are at
            // most three attempts in all.
            if (failCount < CONNECT_FAIL_MAX_COUNT) {
                BleManager.getInstance().connect(mDevice, mBleGattcallback);
            } else {
                if(mAclinkControlCallback!=null){
                    mAclinkControlCallback.onConnectFail();//出现异常
                }
            }
            failCount++;
        }

        @RequiresApi(api = 18)
        @Override
        public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
            failCount = 0;
            // Indications are requested once for each service that matches either firmware's UUID;
            // the characteristic used is then chosen by device.isNew(), not by which service
            // matched.
            for (BluetoothGattService service : gatt.getServices()) {
                if(service.getUuid().toString().equalsIgnoreCase("0000ACAC-0000-1000-8000-00805f9b34fb")
                        || service.getUuid().toString().equalsIgnoreCase("8D96A006-0001-64C2-0001-9ACC4838521C")){
                    indicate(device);
                }
            }
            // The caller hears of success as soon as indications are requested, before
            // onIndicateSuccess sends the stored command.
            if(mAclinkControlCallback!=null){
                mAclinkControlCallback.onConnectSuccess(device,status);
            }
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            // The old-firmware key material held statically in AclinkCmd is cleared on every
            // disconnect, so keys from one session never carry into the next.
            AclinkCmd.CMD_7_PubKey = null;
            AclinkCmd.CMD_7_PriKey = null;
            AclinkCmd.CMD_7_AesKey = null;
            if(mAclinkControlCallback!=null){
                mAclinkControlCallback.onDisConnected(isActiveDisConnected,device,status);
            }
        }
    };
    /**
     * Read in onConnectFail and reset by every public operation that starts a connect.
     */
    private int failCount = 0;//重连
    private final int CONNECT_FAIL_MAX_COUNT = 2;


    //======================================================================== 读写 ===================================================================//
    /**
     * 特征通知
     * @param bleDevice
     */
    private void indicate(final BleDevice bleDevice) {

        // Each firmware family has its own service; the indicated characteristic is not the one
        // writeData writes to.
        String indicateServiceUUID;
        String writeUUID;

        if (bleDevice.isNew()) {// 新固件
            indicateServiceUUID = "0000ACAC-0000-1000-8000-00805f9b34fb";
            writeUUID = "0000ac02-0000-1000-8000-00805f9b34fb";
        } else {
            indicateServiceUUID = "8D96A006-0001-64C2-0001-9ACC4838521C";
            writeUUID = "8D96B002-0001-64C2-0001-9ACC4838521C";
        }

        BleManager.getInstance().indicate(
                bleDevice,
                indicateServiceUUID,
                writeUUID,
                new BleIndicateCallback() {

                    @Override
                    public void onIndicateSuccess() {
                        // Sends the operation stored by the public method; every public method
                        // sets mAction before connecting, which this switch needs, since switching
                        // on a null enum throws.
                        switch (mAction) {
                            case Active:
                                if (bleDevice.isNew()) {
                                    writeData(bleDevice, AclinkNewCmd.cmd_Active(mCmdData), 1);
                                } else {
                                    writeData(bleDevice, AclinkCmd.cmd_Active(), 1);
                                }
                                break;
                            case InitServerKey:
                                if (!bleDevice.isNew()) {
                                    writeData(bleDevice, AclinkCmd.setServerKeyCmd(mCmdData), 2);
                                }
                                break;
                            // Old firmware gets no write here for OpenDoor; its open-door packet
                            // is sent from readData when a command-7 reply arrives.
                            case OpenDoor:
                                if(bleDevice.isNew()){
                                    writeData(bleDevice,AclinkNewCmd.cmd_opendoor(mCmdData),2);
                                }
                                break;
                            case SetWifi:
                                if(bleDevice.isNew()){
                                    writeData(bleDevice, AclinkNewCmd.cmd_SetWifiAndPwd(mCmdData), 12);
                                }
                                break;
                            case SetName:
                                if(bleDevice.isNew()){
                                    writeData(bleDevice,AclinkNewCmd.cmd_SetName(mCmdData),8);
                                }
                                break;
                            case SetServerUrl:
                                if(bleDevice.isNew()){
                                    writeData(bleDevice,AclinkNewCmd.cmd_SetServerUrl(mCmdData),11);
                                }
                                break;
                            case GetMsg:
                                if(bleDevice.isNew()){
                                    writeData(bleDevice,AclinkNewCmd.cmd_GetMsg(mCmdData),15);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onIndicateFailure(BleException exception) {
                        // An indication failure drops the link and is reported as a connection
                        // failure; no retry is made here.
                        BleManager.getInstance().disconnect(bleDevice);
                        if(mAclinkControlCallback!=null){
                            mAclinkControlCallback.onConnectFail();
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Notification chunks go to the parser of the device's family, which calls
                        // onReceive with a result; null or empty results are ignored.
                        if (bleDevice.isNew()) {
                            AclinkNewCmd.parseMsg(data, new AclinkNewCmd.ReceiveCallback() {
                                @Override
                                public void onReceive(byte[] result) {
                                    if(result==null||result.length<=0){
                                        return;
                                    }
                                    readData(bleDevice, result);
                                }
                            });
                        } else {
                            AclinkCmd.parseMsg(data, new AclinkCmd.ReceiveCallback() {
                                @Override
                                public void onReceive(byte[] result) {
                                    if(result==null||result.length<=0){
                                        return;
                                    }
                                    readData(bleDevice, result);
                                }
                            });
                        }
                    }
                });
    }


    /**
     * 写数据回调
     */
    public BleWriteCallback mBleWriteCallback = new BleWriteCallback() {
        // The same object is passed to every write after setType(type) has been called on it.
        @Override
        public void onWriteSuccess(int type, int current, byte[] justWrite) {
            // Only logs each written segment under its type label.
            PrintUtil.printArray("write.seg.." + type, justWrite);
        }

        // Write failures reach no listener; the operation just gets no reply.
        @Override
        public void onWriteFailure(BleException exception) {
        }
    };
    /***
     * 通知固件
     * @param bleDevice
     * @param data
     * @param type
     */
    private void writeData(BleDevice bleDevice, byte[][] data, int type) {
        // The service and write characteristic are chosen by firmware family; the array of packets
        // is handed whole to writeEntity.
        String serviceUUID;
        String writeUUID;
        if (bleDevice.isNew()) {
            serviceUUID = "0000ACAC-0000-1000-8000-00805f9b34fb";
            writeUUID = "0000ac01-0000-1000-8000-00805f9b34fb";
        } else {
            serviceUUID = "8D96A006-0001-64C2-0001-9ACC4838521C";
            writeUUID = "8D96B001-0001-64C2-0001-9ACC4838521C";
        }
        BleManager.getInstance().writeEntity(
                bleDevice,
                serviceUUID,
                writeUUID,
                data,
                mBleWriteCallback.setType(type));
    }

    /***
     * 处理固件返回结果
     * @param bleDevice
     * @param data
     */
    public void readData(final BleDevice bleDevice, byte[] data){
        // Decodes one message with its family's readCmd and forwards cmd, status and body to the
        // current listener.
        if(bleDevice.isNew()){//new version
            AclinkNewCmd.readCmd(data, new ReadCallback() {
                @Override
                public void readCallback(byte cmd, int status, String body) {
                    if(mAclinkControlCallback!=null){
                        mAclinkControlCallback.aclinkControl(bleDevice,cmd,status,body);
                    }
                }
            });
        }else {//t
            AclinkCmd.readCmd(data, new ReadCallback() {
                @Override
                public void readCallback(byte cmd, int status, String body) {
                    if(mAclinkControlCallback!=null){
                        mAclinkControlCallback.aclinkControl(bleDevice,cmd,status,body);
                    }
                    // For old firmware only, once the listener has seen the reply, a command-7
                    // reply triggers the encrypted open-door write while OpenDoor is pending.
                    switch (cmd){
                        case 7:
                            switch (mAction) {
                                case OpenDoor:
                                    writeData(bleDevice,AclinkCmd.cmd_8(mCmdData, AclinkCmd.CMD_7_AesKey),8);
                                    break;
                                default:break;
                            }
                            break;
                        case 8:
                            // A command-8 reply is forwarded a second time, with a null body.
                            if(mAclinkControlCallback!=null){
                                mAclinkControlCallback.aclinkControl(bleDevice,(byte) 8,status,null);
                            }
                            break;
                        default:break;
                    }
                }
            });
        }
    }

}
