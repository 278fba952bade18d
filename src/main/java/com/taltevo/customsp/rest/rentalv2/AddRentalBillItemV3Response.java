package com.taltevo.customsp.rest.rentalv2;

/** The pay page of a reservation bill. */
public class AddRentalBillItemV3Response {
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }
}
