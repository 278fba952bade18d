/*
 * Sends the command to the rental bill pay-info change API; only the path is set here, and no
 * response class is named.
 */
package com.taltevo.android.vendor.modual.workflow.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.customsp.rest.rentalv2.ChangeRentalBillPayInfoCommand;

/** Changes the amount of a reservation bill. */
public class ChangeRentalBillPayInfoRequest extends RestRequestBase {

    public ChangeRentalBillPayInfoRequest(Context context, ChangeRentalBillPayInfoCommand cmd) {
        super(context, cmd);
        setApi("/evh/rentalv2/changeRentalBillPayInfo");
    }
}
