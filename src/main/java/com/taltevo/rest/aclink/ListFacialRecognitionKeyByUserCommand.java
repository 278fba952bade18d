package com.taltevo.rest.aclink;

/** One page of the user's keys to doors that open by face. */
public class ListFacialRecognitionKeyByUserCommand {
    private Long pageAnchor;
    private Integer pageSize;

    public void setPageAnchor(Long pageAnchor) {
        this.pageAnchor = pageAnchor;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
