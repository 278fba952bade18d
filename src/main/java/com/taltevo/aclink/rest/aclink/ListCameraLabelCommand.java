/*
 * Request for one page of camera labels of an owner, named by owner id and byte owner type;
 * pageAnchor positions the page, in the same way as the nextPageAnchor that
 * MonitorListLabelsResponse returns beside its labels.
 */
package com.taltevo.aclink.rest.aclink;

public class ListCameraLabelCommand {
    private Long ownerId;
    private Byte ownerType;
    private Long pageAnchor;

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Byte getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(Byte ownerType) {
        this.ownerType = ownerType;
    }

    public Long getPageAnchor() {
        return pageAnchor;
    }

    public void setPageAnchor(Long pageAnchor) {
        this.pageAnchor = pageAnchor;
    }
}
