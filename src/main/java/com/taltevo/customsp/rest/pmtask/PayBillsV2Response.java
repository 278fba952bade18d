package com.taltevo.customsp.rest.pmtask;

/** The pay order of a repair task and its pay page. */
public class PayBillsV2Response {
    private Long orderId;
    private String payUrl;

    public Long getOrderId() {
        return orderId;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
