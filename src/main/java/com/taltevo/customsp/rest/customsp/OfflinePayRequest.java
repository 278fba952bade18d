/*
 * Sends a GetRentalBillPayInfoCommand, with its bill id and paymentType, to the offline pay
 * endpoint.
 */
package com.taltevo.customsp.rest.customsp;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.customsp.rest.rentalv2.GetRentalBillPayInfoCommand;

/** Records the offline payment of a reservation bill. */
public class OfflinePayRequest extends RestRequestBase {

    public OfflinePayRequest(Context context, GetRentalBillPayInfoCommand cmd) {
        // The command goes to the base class together with the context.
        super(context, cmd);
        setApi("/evh/rentalv2/offlinePay");
    }
}
