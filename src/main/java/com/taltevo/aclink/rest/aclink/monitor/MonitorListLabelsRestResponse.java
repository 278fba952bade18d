/*
 * Carries a MonitorListLabelsResponse as its body on top of RestResponseBase; getResponse may
 * return null.
 */
package com.taltevo.aclink.rest.aclink.monitor;

import com.taltevo.rest.RestResponseBase;

public class MonitorListLabelsRestResponse extends RestResponseBase {
    private MonitorListLabelsResponse response;

    public MonitorListLabelsResponse getResponse() {
        return response;
    }
}
