/*
 * Request body naming whose transfer rule to fetch: the giving user, the namespace and the
 * organization. Each is boxed, so one left unset stays null.
 */
package com.taltevo.rest.generaltask;

/** The transfer rule of a user in an organization. */
public class GetTaskTransferRuleCommand {
    /**
     * Has the same name as TaskTransferRuleDTO.fromUid, the user whose tasks a rule hands on.
     */
    private Long fromUid;
    private Integer namespaceId;
    private Long organizationId;

    public Long getFromUid() {
        return fromUid;
    }

    public void setFromUid(Long fromUid) {
        this.fromUid = fromUid;
    }

    public Integer getNamespaceId() {
        return namespaceId;
    }

    public void setNamespaceId(Integer namespaceId) {
        this.namespaceId = namespaceId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }
}
