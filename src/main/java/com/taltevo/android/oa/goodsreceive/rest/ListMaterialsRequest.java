/*
 * GoodsSelectActivity.listMaterials sends this request for both the goods selector and the
 * material check; both read the MaterialsForFlowCaseDTO list from the
 * WarehouseListMaterialsRestResponse reply.
 */
package com.taltevo.android.oa.goodsreceive.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.realty.rest.warehouse.ListWarehousesByCommunityCommand;
import com.taltevo.realty.rest.realty.warehouse.WarehouseListMaterialsRestResponse;

public class ListMaterialsRequest extends RestRequestBase {

    public ListMaterialsRequest(Context context, ListWarehousesByCommunityCommand command) {
        super(context, command);
        setApi("/evh/warehouse/listMaterials");
        setResponseClazz(WarehouseListMaterialsRestResponse.class);
    }
}
