package com.taltevo.realty.rest.realty.warehouse;

import com.taltevo.realty.rest.device_management.MaterialsForFlowCaseDTO;
import com.taltevo.rest.RestResponseBase;

import java.util.List;

/** Answer of /evh/warehouse/listMaterials: the materials of the warehouses, with their stock. */
public class WarehouseListMaterialsRestResponse extends RestResponseBase {
    private List<MaterialsForFlowCaseDTO> response;

    public List<MaterialsForFlowCaseDTO> getResponse() {
        return response;
    }
}
