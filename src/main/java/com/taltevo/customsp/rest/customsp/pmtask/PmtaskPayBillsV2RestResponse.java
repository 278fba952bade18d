package com.taltevo.customsp.rest.customsp.pmtask;

import com.taltevo.customsp.rest.pmtask.PayBillsV2Response;
import com.taltevo.rest.RestResponseBase;

/** Answer of the repair task pay order API. */
public class PmtaskPayBillsV2RestResponse extends RestResponseBase {
    private PayBillsV2Response response;

    public PayBillsV2Response getResponse() {
        return response;
    }
}
