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

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setRelationType(Byte relationType) {
        this.relationType = relationType;
    }

    public void setFlowCaseLocationType(String flowCaseLocationType) {
        this.flowCaseLocationType = flowCaseLocationType;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public void setOrderType(Byte orderType) {
        this.orderType = orderType;
    }

    public void setPageAnchor(Long pageAnchor) {
        this.pageAnchor = pageAnchor;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
