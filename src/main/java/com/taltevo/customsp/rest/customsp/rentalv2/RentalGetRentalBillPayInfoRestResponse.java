package com.taltevo.customsp.rest.customsp.rentalv2;

import com.taltevo.rest.order.CommonOrderDTO;
import com.taltevo.rest.RestResponseBase;

/** Answer of the reservation bill pay info API (old payment platform). */
public class RentalGetRentalBillPayInfoRestResponse extends RestResponseBase {
    private CommonOrderDTO response;

    public CommonOrderDTO getResponse() {
        return response;
    }
}
