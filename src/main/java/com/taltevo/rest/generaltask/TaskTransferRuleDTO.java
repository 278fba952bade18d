/*
 * Transfer rule holding identity fields (id, namespace, organization, fromUid) that have only
 * getters. The receiving user, its display name and the begin and end of the window also have
 * setters. On an instance, only who receives the tasks and when can be changed.
 */
package com.taltevo.rest.generaltask;

/** A rule that hands the user's new tasks in an organization to another user for a period. */
public class TaskTransferRuleDTO {
    private Long id;
    private Integer namespaceId;
    private Long organizationId;
    private Long fromUid;
    private Long toUid;
    private String toUserName;
    private Long beginTime;
    private Long endTime;

    public Long getId() {
        return id;
    }

    public Integer getNamespaceId() {
        return namespaceId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public Long getFromUid() {
        return fromUid;
    }

    public Long getToUid() {
        return toUid;
    }

    public void setToUid(Long toUid) {
        this.toUid = toUid;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public Long getBeginTime() {
        return beginTime;
    }

    /**
     * The setters store the window as given, with no ordering check between begin and end.
     */
    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
