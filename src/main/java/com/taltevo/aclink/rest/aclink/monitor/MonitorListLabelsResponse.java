/*
 * One page of camera labels as AclinkCameraLabelDTO rows, imported from the parent package, with
 * the anchor for the next page.
 */
package com.taltevo.aclink.rest.aclink.monitor;

import com.taltevo.aclink.rest.aclink.AclinkCameraLabelDTO;
import java.util.List;

public class MonitorListLabelsResponse {
    private List<AclinkCameraLabelDTO> dtos;
    private Long nextPageAnchor;

    public List<AclinkCameraLabelDTO> getDtos() {
        return dtos;
    }

    public Long getNextPageAnchor() {
        return nextPageAnchor;
    }
}
