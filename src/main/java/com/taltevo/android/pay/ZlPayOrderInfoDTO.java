package com.taltevo.android.pay;

/** An order handed to the payment platform. */
public class ZlPayOrderInfoDTO {
    public String orderType;
    public String subject;
    public String body;
    public String totalFee;
    public String orderNo;
    public String signature;
    public String appKey;
    public Long timestamp;
    public Integer randomNum;
}
