/*
 * Carries the lock address, the server messages to relay to it and two counters, all set by
 * callers. It holds no logic, so keeping the counters in step with the list is the caller's job.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.model;

import com.taltevo.rest.aclink.DoorMessage;

import java.util.List;

/** One round of server messages relayed to a lock: what was sent and how many replies came. */
public class QueryMessageManager {
    private String macAddress;
    private int hasSendCount;
    private int hasChangedCount;
    /**
     * CmdHelper.sendQueryMsgToLock reads one entry from this list by index and sends nothing when
     * the list is null or the index is out of range.
     */
    private List<DoorMessage> doorMessageList;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getHasSendCount() {
        return hasSendCount;
    }

    public void setHasSendCount(int hasSendCount) {
        this.hasSendCount = hasSendCount;
    }

    public int getHasChangedCount() {
        return hasChangedCount;
    }

    public void setHasChangedCount(int hasChangedCount) {
        this.hasChangedCount = hasChangedCount;
    }

    public List<DoorMessage> getDoorMessageList() {
        return doorMessageList;
    }

    public void setDoorMessageList(List<DoorMessage> doorMessageList) {
        this.doorMessageList = doorMessageList;
    }
}
