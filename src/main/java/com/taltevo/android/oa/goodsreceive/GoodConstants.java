package com.taltevo.android.oa.goodsreceive;

import com.taltevo.realty.rest.device_management.MaterialsForFlowCaseDTO;

import java.util.List;

/**
 * What the goods requisition screens share: the community and organization of the requisition,
 * and the materials the selector chose last.
 */
public class GoodConstants {
    public static Long communityId;
    public static Long organizationId;
    public static List<MaterialsForFlowCaseDTO> currentSelectedMaterials;
}
