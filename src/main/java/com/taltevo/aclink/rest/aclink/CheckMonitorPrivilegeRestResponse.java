/*
 * Wraps a monitor privilege result as its body and carries a separate English error description
 * string beside it; both are exposed only through getters.
 */
package com.taltevo.aclink.rest.aclink;

import com.taltevo.rest.RestResponseBase;

public class CheckMonitorPrivilegeRestResponse extends RestResponseBase {
    private CheckMonitorPrivilegeResponse response;
    private String errorDescriptionEN;

    public CheckMonitorPrivilegeResponse getResponse() {
        return response;
    }

    public String getErrorDescriptionEN() {
        return errorDescriptionEN;
    }
}
