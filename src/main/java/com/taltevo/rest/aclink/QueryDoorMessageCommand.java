package com.taltevo.rest.aclink;

import java.util.List;

/** Asks the server for its messages to a lock (hardware id), with the lock's replies as inputs. */
public class QueryDoorMessageCommand {
    private String hardwareId;
    private Byte urgent;
    private List<DoorMessage> inputs;

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setUrgent(Byte urgent) {
        this.urgent = urgent;
    }

    public void setInputs(List<DoorMessage> inputs) {
        this.inputs = inputs;
    }
}
