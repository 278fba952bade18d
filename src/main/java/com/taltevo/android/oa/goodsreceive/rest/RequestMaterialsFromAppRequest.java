/*
 * Posts a RequestMaterialsFromAppCommand to the warehouse endpoint for in-app material requests
 * and parses the reply as WarehouseRequestMaterialsFromAppRestResponse; the caller attaches a
 * callback and executes call().
 */
package com.taltevo.android.oa.goodsreceive.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.realty.rest.warehouse.RequestMaterialsFromAppCommand;
import com.taltevo.realty.rest.realty.warehouse.WarehouseRequestMaterialsFromAppRestResponse;

public class RequestMaterialsFromAppRequest extends RestRequestBase {

    public RequestMaterialsFromAppRequest(Context context, RequestMaterialsFromAppCommand command) {
        super(context, command);
        setApi("/evh/warehouse/requestMaterialsFromApp");
        setResponseClazz(WarehouseRequestMaterialsFromAppRestResponse.class);
    }
}
