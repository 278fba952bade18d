/*
 * Posts a RequestMaterialsForFlowCaseCommand to the device management endpoint that requests
 * materials for a flow case; unlike its neighbours, it sets no response class.
 */
package com.taltevo.android.oa.goodsreceive.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.realty.rest.device_management.RequestMaterialsForFlowCaseCommand;

public class RequestMaterialForFlowCaseRequest extends RestRequestBase {

    public RequestMaterialForFlowCaseRequest(Context context, RequestMaterialsForFlowCaseCommand command) {
        super(context, command);
        setApi("/evh/device_management/requestMaterialsForFlowCase");
    }
}
