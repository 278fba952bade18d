/*
 * Wraps a GetRentalBillPayInfoCommand for the older rental pay-info API and names
 * RentalGetRentalBillPayInfoRestResponse as its response class. The V4 request sends the same
 * command type to a different path.
 */
package com.taltevo.android.vendor.modual.workflow.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.customsp.rest.rentalv2.GetRentalBillPayInfoCommand;
import com.taltevo.customsp.rest.customsp.rentalv2.RentalGetRentalBillPayInfoRestResponse;

/** Gets the pay order of a reservation bill (old payment platform). */
public class GetRentalBillPayInfoRequest extends RestRequestBase {

    public GetRentalBillPayInfoRequest(Context context, GetRentalBillPayInfoCommand cmd) {
        super(context, cmd);
        setApi("/evh/rentalv2/getRentalBillPayInfo");
        setResponseClazz(RentalGetRentalBillPayInfoRestResponse.class);
    }
}
