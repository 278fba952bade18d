/*
 * Builds a request with no command body for the offline payment type endpoint and maps its answer
 * to a list of OfflinePaymentTypeDTO.
 */
package com.taltevo.customsp.rest.customsp;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.customsp.rest.customsp.rentalv2.RentalListOfflinePaymentTypeRestResponse;

/** Lists the ways to pay a reservation bill offline. */
public class ListOfflinePaymentTypeRequest extends RestRequestBase {

    public ListOfflinePaymentTypeRequest(Context context) {
        super(context);
        setApi("/evh/rentalv2/listOfflinePaymentType");
        // Names the class the answer is read into.
        setResponseClazz(RentalListOfflinePaymentTypeRestResponse.class);
    }
}
