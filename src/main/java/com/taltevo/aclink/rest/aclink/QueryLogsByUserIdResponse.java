/*
 * One page of door-opening logs as AclinkLogDTO rows, with the anchor for the next page.
 */
package com.taltevo.aclink.rest.aclink;

import java.util.List;

public class QueryLogsByUserIdResponse {
    private List<AclinkLogDTO> dtos;
    private Long nextPageAnchor;

    public List<AclinkLogDTO> getDtos() {
        return dtos;
    }

    public Long getNextPageAnchor() {
        return nextPageAnchor;
    }
}
