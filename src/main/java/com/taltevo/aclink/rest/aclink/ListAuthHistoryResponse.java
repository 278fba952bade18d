/*
 * One page of authorization history as DoorAuthDTO rows, with the anchor for the next page.
 */
package com.taltevo.aclink.rest.aclink;

import java.util.List;

public class ListAuthHistoryResponse {
    private List<DoorAuthDTO> dtos;
    private Long nextPageAnchor;

    public List<DoorAuthDTO> getDtos() {
        return dtos;
    }

    public Long getNextPageAnchor() {
        return nextPageAnchor;
    }
}
