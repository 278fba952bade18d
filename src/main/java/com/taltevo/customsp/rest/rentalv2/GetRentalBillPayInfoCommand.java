package com.taltevo.customsp.rest.rentalv2;

/** Asks for (or settles offline) the payment of a reservation bill. */
public class GetRentalBillPayInfoCommand {
    private Long id;
    private String clientAppName;
    private Integer paymentType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClientAppName() {
        return clientAppName;
    }

    public void setClientAppName(String clientAppName) {
        this.clientAppName = clientAppName;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }
}
