/*
 * One page of door QR keys as DoorAccessQRKeyDTO rows, with the anchor for fetching the next page.
 */
package com.taltevo.aclink.rest.aclink;

import java.util.List;

public class ListDoorAccessQRKeyNewResponse {
    private List<DoorAccessQRKeyDTO> keys;
    private Long nextPageAnchor;

    public List<DoorAccessQRKeyDTO> getKeys() {
        return keys;
    }

    public Long getNextPageAnchor() {
        return nextPageAnchor;
    }
}
