package com.taltevo.rest.aclink;

import java.util.List;

/** The door records of some hardware ids, as seen in an organization. */
public class GetDoorAccessByHardwareIdCommand {
    private Long organizationId;
    private List<String> hardwareIds;

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setHardwareIds(List<String> hardwareIds) {
        this.hardwareIds = hardwareIds;
    }
}
