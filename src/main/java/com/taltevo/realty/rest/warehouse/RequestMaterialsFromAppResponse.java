package com.taltevo.realty.rest.warehouse;

import java.util.List;

/** The outcome of a requisition: 200 when made, 10010 with the materials whose stock changed. */
public class RequestMaterialsFromAppResponse {
    private Integer errorCode;
    private List<RequestMaterialFromAppResponse> resultList;

    public Integer getErrorCode() {
        return errorCode;
    }

    public List<RequestMaterialFromAppResponse> getResultList() {
        return resultList;
    }
}
