package com.taltevo.rest.aclink;

/** The signed-in user's BLE door keys, one page. */
public class ListAesUserKeyByUserCommand {
    private Integer pageSize;

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
