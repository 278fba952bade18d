package com.taltevo.customsp.rest.rentalv2;

/** Changes the amount of a reservation bill (in fen). */
public class ChangeRentalBillPayInfoCommand {
    private Long id;
    private Long amount;

    public void setId(Long id) {
        this.id = id;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }
}
