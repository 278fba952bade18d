package com.taltevo.realty.rest.device_management;

import java.util.List;

/** The materials requested for a workflow case, and the reason given. */
public class DeviceManagementRepairTaskMaterialData {
    private List<MaterialsForFlowCaseDTO> materials;
    private String context;

    public List<MaterialsForFlowCaseDTO> getMaterials() {
        return materials;
    }

    public String getContext() {
        return context;
    }
}
