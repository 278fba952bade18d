package com.taltevo.rest.flow;

/** Module ids of the modules whose cases get their own button handling. */
public class FlowConstants {
    public static final Long PM_TASK_MODULE = 20100L;
    public static final Long RENTALV2_MODULE = 40400L;
}
