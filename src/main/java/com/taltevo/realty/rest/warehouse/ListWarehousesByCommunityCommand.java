/*
 * Says which organization, community and namespace to list warehouses for.
 */
package com.taltevo.realty.rest.warehouse;

/** Names the warehouses of an organization in a community (project). */
public class ListWarehousesByCommunityCommand {
    private Long communityId;
    /**
     * Integer, unlike the two Long ids.
     */
    private Integer namespaceId;
    private Long organizationId;

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }

    public void setNamespaceId(Integer namespaceId) {
        this.namespaceId = namespaceId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }
}
