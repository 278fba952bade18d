/*
 * Posts a ListWarehousesByCommunityCommand, the same command type ListMaterialsRequest takes, to
 * the warehouse availability endpoint and parses the reply as
 * WarehouseCheckWarehouseAvailableRestResponse.
 */
package com.taltevo.android.oa.goodsreceive.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.realty.rest.warehouse.ListWarehousesByCommunityCommand;
import com.taltevo.realty.rest.realty.warehouse.WarehouseCheckWarehouseAvailableRestResponse;

public class CheckWarehouseAvailableRequest extends RestRequestBase {

    public CheckWarehouseAvailableRequest(Context context, ListWarehousesByCommunityCommand command) {
        super(context, command);
        setApi("/evh/warehouse/checkWarehouseAvailable");
        setResponseClazz(WarehouseCheckWarehouseAvailableRestResponse.class);
    }
}
