/*
 * Sends the same GetRentalBillPayInfoCommand type as GetRentalBillPayInfoRequest, but to the V4
 * path. It names RentalGetRentalBillPayInfoV3RestResponse as the response class for the reply.
 */
package com.taltevo.android.vendor.modual.workflow.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.customsp.rest.rentalv2.GetRentalBillPayInfoCommand;
import com.taltevo.customsp.rest.customsp.rentalv2.RentalGetRentalBillPayInfoV3RestResponse;

/** Gets the pay page of a reservation bill (new payment platform). */
public class GetRentalBillPayInfoV4Request extends RestRequestBase {

    public GetRentalBillPayInfoV4Request(Context context, GetRentalBillPayInfoCommand cmd) {
        super(context, cmd);
        setApi("/evh/rentalv2/getRentalBillPayInfoV4");
        setResponseClazz(RentalGetRentalBillPayInfoV3RestResponse.class);
    }
}
