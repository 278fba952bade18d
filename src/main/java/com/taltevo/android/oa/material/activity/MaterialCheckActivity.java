/*
 * Reuses GoodsSelectActivity's static listMaterials request and its row format, but offers no
 * selection and excludes nothing, so every returned material is shown. MaterialConstants is read
 * once in onCreate, so its community and organization must be set before launching. Each reply
 * replaces all the rows.
 */
package com.taltevo.android.oa.material.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.oa.goodsreceive.activity.GoodsSelectActivity;
import com.taltevo.android.oa.material.MaterialConstants;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.realty.rest.device_management.MaterialsForFlowCaseDTO;
import com.taltevo.realty.rest.realty.warehouse.WarehouseListMaterialsRestResponse;
import com.taltevo.rest.RestResponseBase;

import java.util.List;

/**
 * The material check: the stock of each material in the warehouses of MaterialConstants'
 * organization.
 */
public class MaterialCheckActivity extends BaseFragmentActivity implements RestCallback {

    /**
     * Holds the formatted rows only; the DTOs are not kept, because nothing here is picked.
     */
    private ArrayAdapter<String> mAdapter;

    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, MaterialCheckActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain a ListView with id list_view, which the next line casts.
        setContentView(R.layout.activity_oa_contacts);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list_view)).setAdapter(mAdapter);
        // This activity serves as both the executor and the callback, so the reply comes back to
        // onRestComplete below.
        GoodsSelectActivity.listMaterials(this, this, MaterialConstants.communityId, MaterialConstants.organizationId);
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        List<MaterialsForFlowCaseDTO> materials = ((WarehouseListMaterialsRestResponse) response).getResponse();
        // Clearing first means a repeated reply replaces the rows instead of appending; a null
        // list leaves the screen empty.
        mAdapter.clear();
        if (materials != null) {
            for (MaterialsForFlowCaseDTO material : materials) {
                mAdapter.add(GoodsSelectActivity.row(this, material));
            }
        }
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errorDescription) {
        // The default handling shows the server's description.
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
    }
}
