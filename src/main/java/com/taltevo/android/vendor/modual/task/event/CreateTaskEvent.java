package com.taltevo.android.vendor.modual.task.event;

/** Posted when the user created a task; self when the user also handles it. */
public class CreateTaskEvent {
    private final boolean self;

    public CreateTaskEvent(boolean self) {
        this.self = self;
    }

    public boolean isSelf() {
        return self;
    }
}
