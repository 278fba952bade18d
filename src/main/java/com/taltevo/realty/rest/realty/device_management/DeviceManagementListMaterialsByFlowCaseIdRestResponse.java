/*
 * Envelope plus the materials and reason already requested at the case and node named in
 * ListMaterialsByFlowCaseIdCommand.
 */
package com.taltevo.realty.rest.realty.device_management;

import com.taltevo.realty.rest.device_management.DeviceManagementRepairTaskMaterialData;
import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/device_management/listMaterialsByFlowCaseId. */
public class DeviceManagementListMaterialsByFlowCaseIdRestResponse extends RestResponseBase {
    private DeviceManagementRepairTaskMaterialData response;

    public DeviceManagementRepairTaskMaterialData getResponse() {
        return response;
    }
}
