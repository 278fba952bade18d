package com.taltevo.rest.community;

import com.taltevo.rest.RestResponseBase;

/** Answer of the communities of an organization. */
public class ListCommunitiesByOrgIdRestResponse extends RestResponseBase {
    private ListCommunitiesByOrgIdResponse response;

    public ListCommunitiesByOrgIdResponse getResponse() {
        return response;
    }
}
