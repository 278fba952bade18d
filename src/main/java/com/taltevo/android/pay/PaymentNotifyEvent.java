package com.taltevo.android.pay;

/** The outcome of a payment: status 0 is paid, anything else unpaid. */
public class PaymentNotifyEvent {
    private final int status;
    private final String orderNo;

    public PaymentNotifyEvent(int status, String orderNo) {
        this.status = status;
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
