package com.taltevo.customsp.rest.pmtask;

/** Creates the pay order of a repair task. */
public class CreatePmTaskOrderCommand {
    private Long taskId;
    private String clientAppName;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public String getClientAppName() {
        return clientAppName;
    }

    public void setClientAppName(String clientAppName) {
        this.clientAppName = clientAppName;
    }
}
