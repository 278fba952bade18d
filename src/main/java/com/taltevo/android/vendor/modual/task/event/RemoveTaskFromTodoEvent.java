package com.taltevo.android.vendor.modual.task.event;

/** Posted when a case left the user's to-do list (its node changed). */
public class RemoveTaskFromTodoEvent {
    private final long flowCaseId;

    public RemoveTaskFromTodoEvent(long flowCaseId) {
        this.flowCaseId = flowCaseId;
    }
}
