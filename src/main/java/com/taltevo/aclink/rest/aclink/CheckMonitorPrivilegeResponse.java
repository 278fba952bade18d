/*
 * Result of a monitor privilege check; privilege is a Boolean wrapper, so it may be null as well
 * as true or false.
 */
package com.taltevo.aclink.rest.aclink;

public class CheckMonitorPrivilegeResponse {
    private Boolean privilege;

    public Boolean getPrivilege() {
        return privilege;
    }
}
