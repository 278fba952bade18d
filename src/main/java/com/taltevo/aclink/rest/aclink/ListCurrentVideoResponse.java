/*
 * The camera videos found, as one unpaged list.
 */
package com.taltevo.aclink.rest.aclink;

import java.util.List;

public class ListCurrentVideoResponse {
    private List<AclinkCameraVideoDTO> dtos;

    public List<AclinkCameraVideoDTO> getDtos() {
        return dtos;
    }
}
