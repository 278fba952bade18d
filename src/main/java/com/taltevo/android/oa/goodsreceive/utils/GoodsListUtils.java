package com.taltevo.android.oa.goodsreceive.utils;

import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.realty.rest.device_management.MaterialsForFlowCaseDTO;

import java.util.ArrayList;
import java.util.List;

public class GoodsListUtils {

    /**
     * Copies the selector's materials into lines of a requisition, so that numbers entered on the
     * requisition do not change the selector's list. Null gives an empty list.
     */
    public static List<MaterialsForFlowCaseDTO> toMaterialFlowCaseList(List<MaterialsForFlowCaseDTO> materials) {
        List<MaterialsForFlowCaseDTO> list = new ArrayList<>();
        if (materials != null) {
            for (MaterialsForFlowCaseDTO material : materials) {
                list.add(GsonHelper.fromJson(GsonHelper.toJson(material), MaterialsForFlowCaseDTO.class));
            }
        }
        return list;
    }
}
