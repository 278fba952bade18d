/*
 * Read-only order with no setters. It holds the order number, type and texts, the amount, and the
 * fields of a signed request (signature, app key, timestamp, random number), all read as the reply
 * gives them.
 */
package com.taltevo.rest.order;

/** An order to pay through the old payment platform. */
public class CommonOrderDTO {
    private String orderNo;
    private String orderType;
    private String subject;
    private String body;
    private Long totalFee;
    /**
     * Read as given; this class neither computes nor verifies it against the other fields.
     */
    private String signature;
    private String appKey;
    private Long timestamp;
    private Integer randomNum;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public Long getTotalFee() {
        return totalFee;
    }

    public String getSignature() {
        return signature;
    }

    public String getAppKey() {
        return appKey;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Integer getRandomNum() {
        return randomNum;
    }
}
