package com.taltevo.customsp.rest.rentalv2;

/** Asks for (or settles offline) the payment of a reservation bill. */
public class GetRentalBillPayInfoCommand {
    private Long id;
    private String clientAppName;
    private Integer paymentType;

    public void setId(Long id) {
        this.id = id;
    }

    public void setClientAppName(String clientAppName) {
        this.clientAppName = clientAppName;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }
}
