package com.taltevo.android.vendor.modual.accesscontrol.adminside.model;

/** Posted on EventBus when an activation has ended. */
public class ActiveResult {
    private final boolean success;

    public ActiveResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
