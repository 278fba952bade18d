/*
 * One page of admin keys: the regular key list, a separate list of top keys and the anchor to pass
 * as pageAnchor for the next page.
 */
package com.taltevo.aclink.rest.aclink;

import java.util.List;

public class ListAdminAesUserKeyResponse {
    private List<AesUserKeyDTO> aesUserKeys;
    private List<AesUserKeyDTO> topKeys;
    private Long nextPageAnchor;

    public List<AesUserKeyDTO> getAesUserKeys() {
        return aesUserKeys;
    }

    public List<AesUserKeyDTO> getTopKeys() {
        return topKeys;
    }

    public Long getNextPageAnchor() {
        return nextPageAnchor;
    }
}
