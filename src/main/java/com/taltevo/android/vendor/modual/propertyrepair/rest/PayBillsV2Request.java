/*
 * Sends a CreatePmTaskOrderCommand to the pay-bills V2 task endpoint and has the reply parsed as
 * PmtaskPayBillsV2RestResponse. The command is handed to RestRequestBase with the context before
 * the API path and response class are set.
 */
package com.taltevo.android.vendor.modual.propertyrepair.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.customsp.rest.pmtask.CreatePmTaskOrderCommand;
import com.taltevo.customsp.rest.customsp.pmtask.PmtaskPayBillsV2RestResponse;

/** Creates the pay order of a repair task. */
public class PayBillsV2Request extends RestRequestBase {

    public PayBillsV2Request(Context context, CreatePmTaskOrderCommand cmd) {
        super(context, cmd);
        setApi("/evh/pmtask/payBillsV2");
        setResponseClazz(PmtaskPayBillsV2RestResponse.class);
    }
}
