package com.taltevo.customsp.rest.customsp.rentalv2;

import com.taltevo.customsp.rest.rentalv2.AddRentalBillItemV3Response;
import com.taltevo.rest.RestResponseBase;

/** Answer of the reservation bill pay info API (new payment platform). */
public class RentalGetRentalBillPayInfoV3RestResponse extends RestResponseBase {
    private AddRentalBillItemV3Response response;

    public AddRentalBillItemV3Response getResponse() {
        return response;
    }
}
