package com.taltevo.rest.ticket;

/** A case that waits to be dispatched, with the button that dispatches it. */
public class TicketDTO {
    private Long flowCaseId;
    private String title;
    private Long moduleId;
    private Byte status;
    private Long buttonId;
    private Long stepCount;

    public Long getFlowCaseId() {
        return flowCaseId;
    }

    public String getTitle() {
        return title;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public Byte getStatus() {
        return status;
    }

    public Long getButtonId() {
        return buttonId;
    }

    public Long getStepCount() {
        return stepCount;
    }
}
