/*
 * Posts a ListMaterialsByFlowCaseIdCommand to the device management endpoint that lists materials
 * by flow case, and parses the reply as DeviceManagementListMaterialsByFlowCaseIdRestResponse; the
 * caller attaches a callback and executes call().
 */
package com.taltevo.android.oa.goodsreceive.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.realty.rest.device_management.ListMaterialsByFlowCaseIdCommand;
import com.taltevo.realty.rest.realty.device_management.DeviceManagementListMaterialsByFlowCaseIdRestResponse;

public class ListMaterialsByFlowCaseIdRequest extends RestRequestBase {

    public ListMaterialsByFlowCaseIdRequest(Context context, ListMaterialsByFlowCaseIdCommand command) {
        super(context, command);
        setApi("/evh/device_management/listMaterialsByFlowCaseId");
        setResponseClazz(DeviceManagementListMaterialsByFlowCaseIdRestResponse.class);
    }
}
