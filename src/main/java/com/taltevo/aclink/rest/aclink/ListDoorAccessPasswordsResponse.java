/*
 * One page of door access passwords as DoorAuthDTO rows, with the anchor for fetching the next
 * page.
 */
package com.taltevo.aclink.rest.aclink;

import java.util.List;

public class ListDoorAccessPasswordsResponse {
    private List<DoorAuthDTO> rows;
    private Long nextPageAnchor;

    public List<DoorAuthDTO> getRows() {
        return rows;
    }

    public Long getNextPageAnchor() {
        return nextPageAnchor;
    }
}
