package com.taltevo.rest.aclink;

import java.util.List;

/** One page of door keys; a null next anchor marks the last page. */
public class ListAesUserKeyByUserResponse {
    private List<AesUserKeyDTO> aesUserKeys;
    private Long nextPageAnchor;
    private String driver;

    public List<AesUserKeyDTO> getAesUserKeys() {
        return aesUserKeys;
    }

    public Long getNextPageAnchor() {
        return nextPageAnchor;
    }

    public String getDriver() {
        return driver;
    }
}
