/*
 * Carries one timeline lane: a flag saying whether it is the current lane, the lane's node with
 * its form links, a name, and the lane's event logs, all read through getters only.
 */
package com.taltevo.rest.flow;

import java.util.List;

/** One lane (node) of a case's timeline with its logs. */
public class FlowLaneLogDTO {
    private Byte isCurrentLane;
    private FlowNodeLogDTO currentNode;
    private String laneName;
    private List<FlowEventLogDTO> logs;

    public Byte getIsCurrentLane() {
        return isCurrentLane;
    }

    public FlowNodeLogDTO getCurrentNode() {
        return currentNode;
    }

    public String getLaneName() {
        return laneName;
    }

    public List<FlowEventLogDTO> getLogs() {
        return logs;
    }
}
