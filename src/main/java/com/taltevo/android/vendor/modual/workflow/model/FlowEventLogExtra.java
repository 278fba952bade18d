package com.taltevo.android.vendor.modual.workflow.model;

/** The extra of a lane log: a route to open, or the custom number of its node. */
public class FlowEventLogExtra {
    public String route;
    public String customNo;
}
