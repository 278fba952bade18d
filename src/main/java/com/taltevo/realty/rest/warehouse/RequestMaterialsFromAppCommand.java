/*
 * Builds an app requisition sent to requestMaterialsFromApp. It holds one RequestMaterialsDTO per
 * material, with its warehouse, category and number asked for.
 */
package com.taltevo.realty.rest.warehouse;

import java.util.List;

/** A requisition made in the app: the materials asked for and the reason. */
public class RequestMaterialsFromAppCommand {
    private Long communityId;
    private Long organizationId;
    /**
     * Integer, unlike the two Long ids.
     */
    private Integer namespaceId;
    /**
     * Free-text reason for the requisition.
     */
    private String context;
    /**
     * If stock has changed, the response gives errorCode 10010 and lists the materials whose stock
     * no longer covers the number asked for.
     */
    private List<RequestMaterialsDTO> requestList;

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setNamespaceId(Integer namespaceId) {
        this.namespaceId = namespaceId;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setRequestList(List<RequestMaterialsDTO> requestList) {
        this.requestList = requestList;
    }
}
