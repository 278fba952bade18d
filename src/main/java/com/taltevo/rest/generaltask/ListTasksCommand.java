package com.taltevo.rest.generaltask;

/** Lists the user's tasks of one relation (to-do, done, applied, ...) a page at a time. With location type task_management the tasks of one organization, with personal_center those of all; status, order and title keyword optional; no relation type lists the tasks of any relation. */
public class ListTasksCommand {
    private Long organizationId;
    private Byte relationType;
    private String flowCaseLocationType;
    private Byte status;
    private Byte orderType;
    private Long pageAnchor;
    private Integer pageSize;
    private String keyword;

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Byte getRelationType() {
        return relationType;
    }

    public void setRelationType(Byte relationType) {
        this.relationType = relationType;
    }

    public String getFlowCaseLocationType() {
        return flowCaseLocationType;
    }

    public void setFlowCaseLocationType(String flowCaseLocationType) {
        this.flowCaseLocationType = flowCaseLocationType;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Byte getOrderType() {
        return orderType;
    }

    public void setOrderType(Byte orderType) {
        this.orderType = orderType;
    }

    public Long getPageAnchor() {
        return pageAnchor;
    }

    public void setPageAnchor(Long pageAnchor) {
        this.pageAnchor = pageAnchor;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
