package com.taltevo.customsp.rest.pmtask;

/** Creates the pay order of a repair task. */
public class CreatePmTaskOrderCommand {
    private Long taskId;
    private String clientAppName;

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setClientAppName(String clientAppName) {
        this.clientAppName = clientAppName;
    }
}
