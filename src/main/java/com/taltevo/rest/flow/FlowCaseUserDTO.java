/*
 * Identifies a user on a flow case node by a user id, a separate detail id and an organization id,
 * along with a display name. The fields have getters only.
 */
package com.taltevo.rest.flow;

/** A user on a flow case node. */
public class FlowCaseUserDTO {
    private Long userId;
    private Long detailId;
    private String userName;
    private Long organizationId;

    public Long getUserId() {
        return userId;
    }

    public Long getDetailId() {
        return detailId;
    }

    public String getUserName() {
        return userName;
    }

    public Long getOrganizationId() {
        return organizationId;
    }
}
