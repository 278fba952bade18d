/*
 * Member summary with two separate ids, targetId and detailId, plus name, avatar and organization.
 * Every field except the avatar URL has a setter.
 */
package com.taltevo.rest.orgmember.dto;

/** A member of an organization, in short. */
public class SimpleOrgMemberDTO {
    private Long targetId;
    private Long detailId;
    private String contactName;
    private String userAvatarUrl;
    private Long organizationId;

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public Long getDetailId() {
        return detailId;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * No setter exists, so a member built through its setters keeps a null avatar unless something
     * sets the field reflectively.
     */
    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }
}
