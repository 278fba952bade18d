package com.taltevo.rest.aclink;

/** The clock of a lock (hardware id), read over BLE, for the server to check. */
public class AclinkSyncTimerCommand {
    private String hardwareId;
    private Long currentTime;

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }
}
