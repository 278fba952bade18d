/*
 * Wraps the building page in the shared response base; getResponse returns the inner page object
 * itself, not a copy.
 */
package com.taltevo.rest.community;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/aclink/listBuildingsForApp. */
public class ListBuildingsForAppRestResponse extends RestResponseBase {
    private ListBuildingsForAppResponse response;

    public ListBuildingsForAppResponse getResponse() {
        return response;
    }
}
