package com.taltevo.rest.enterprise;

/** Leaves an enterprise: the signed-in user stops being its member. */
public class LeaveEnterpriseCommand {
    private Long enterpriseId;

    public void setEnterpriseId(Long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
