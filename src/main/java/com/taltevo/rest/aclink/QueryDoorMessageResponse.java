package com.taltevo.rest.aclink;

import java.util.List;

/** The server's messages to a lock, to be relayed over BLE. */
public class QueryDoorMessageResponse {
    private List<DoorMessage> outputs;

    public List<DoorMessage> getOutputs() {
        return outputs;
    }
}
