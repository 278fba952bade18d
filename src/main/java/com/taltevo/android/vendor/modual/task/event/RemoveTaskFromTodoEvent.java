package com.taltevo.android.vendor.modual.task.event;

/** Posted when a case left the user's to-do list (its node changed). */
public class RemoveTaskFromTodoEvent {
    public RemoveTaskFromTodoEvent(long flowCaseId) {
    }
}
