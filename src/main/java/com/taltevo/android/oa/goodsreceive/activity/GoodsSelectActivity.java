/*
 * The launcher passes the material ids of goods already on the requisition as a long array.
 * onCreate sets up a multiple-choice list and asks for materials using GoodConstants' community
 * and organization, which are read at that moment, so they must be set before launching.
 * onRestComplete fills mMaterials and the adapter in the same order, skipping those ids. confirm
 * maps the checked positions back to mMaterials. listMaterials and row are static so that
 * MaterialCheckActivity can reuse them.
 */
package com.taltevo.android.oa.goodsreceive.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltevo.android.R;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.oa.goodsreceive.GoodConstants;
import com.taltevo.android.oa.goodsreceive.rest.ListMaterialsRequest;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.realty.rest.device_management.MaterialsForFlowCaseDTO;
import com.taltevo.realty.rest.realty.warehouse.WarehouseListMaterialsRestResponse;
import com.taltevo.realty.rest.warehouse.ListWarehousesByCommunityCommand;
import com.taltevo.rest.RestResponseBase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Chooses goods for a requisition from the warehouses of GoodConstants' organization. Goods the
 * requisition already holds are not offered again. Confirming puts the chosen goods in
 * GoodConstants.currentSelectedMaterials and returns RESULT_OK.
 */
public class GoodsSelectActivity extends BaseFragmentActivity implements RestCallback {

    private static final String KEY_SELECTED_IDS = "selectedMaterialIds";

    /**
     * Kept parallel to the adapter: list position i shows mMaterials.get(i), so both must always
     * be filled and cleared together.
     */
    private final List<MaterialsForFlowCaseDTO> mMaterials = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private ListView mListView;

    /**
     * A null list excludes nothing; a null entry or a null material id is sent as 0, so [A with id
     * 5, null] gives [5, 0].
     */
    public static void actionActivityForResult(Activity activity, List<MaterialsForFlowCaseDTO> selected, int requestCode) {
        long[] ids = new long[selected == null ? 0 : selected.size()];
        for (int i = 0; i < ids.length; i++) {
            Long id = selected.get(i) == null ? null : selected.get(i).getMaterialId();
            ids[i] = id == null ? 0 : id;
        }
        Intent intent = new Intent(activity, GoodsSelectActivity.class);
        intent.putExtra(KEY_SELECTED_IDS, ids);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_select);
        mListView = findViewById(R.id.list_view);
        // Multiple choice mode makes the ListView keep the checked positions that confirm reads.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        mListView.setAdapter(mAdapter);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());

        listMaterials(this, this, GoodConstants.communityId, GoodConstants.organizationId);
    }

    /** Asks for the materials of the organization's warehouses in the community. */
    public static void listMaterials(BaseFragmentActivity activity, RestCallback callback, Long communityId, Long organizationId) {
        ListWarehousesByCommunityCommand cmd = new ListWarehousesByCommunityCommand();
        cmd.setCommunityId(communityId);
        // The namespace comes from the app's base config rather than from the caller.
        cmd.setNamespaceId(TaltevoApp.getBaseConfig().getNamespace());
        cmd.setOrganizationId(organizationId);
        ListMaterialsRequest request = new ListMaterialsRequest(activity, cmd);
        request.setRestCallback(callback);
        activity.executeRequest(request.call());
    }

    /** A material's row: its name and stock. */
    public static String row(Context context, MaterialsForFlowCaseDTO material) {
        // The format string takes the material name first and then its stock.
        return context.getString(R.string.goods_select_item_format, material.getMaterialName(), material.getStock());
    }

    private void confirm() {
        List<MaterialsForFlowCaseDTO> chosen = new ArrayList<>();
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        // Looping over mMaterials rather than the sparse array means that positions never touched
        // simply read as false.
        for (int i = 0; i < mMaterials.size(); i++) {
            if (checked.get(i)) {
                chosen.add(mMaterials.get(i));
            }
        }
        // Replaces the shared list with a new one, so earlier readers keep the list they already
        // hold.
        GoodConstants.currentSelectedMaterials = chosen;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        // The ids go into a set of Long so that material ids can be looked up directly; a material
        // whose id is null is never in the set and is always offered.
        Set<Long> selectedIds = new HashSet<>();
        long[] ids = getIntent().getLongArrayExtra(KEY_SELECTED_IDS);
        if (ids != null) {
            for (long id : ids) {
                selectedIds.add(id);
            }
        }
        List<MaterialsForFlowCaseDTO> materials = ((WarehouseListMaterialsRestResponse) response).getResponse();
        // Both are cleared so that a repeated reply rebuilds the rows and keeps the positions
        // aligned.
        mMaterials.clear();
        mAdapter.clear();
        if (materials != null) {
            for (MaterialsForFlowCaseDTO material : materials) {
                if (!selectedIds.contains(material.getMaterialId())) {
                    mMaterials.add(material);
                    mAdapter.add(row(this, material));
                }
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
