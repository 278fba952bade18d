package com.taltevo.realty.rest.warehouse;

/** A material of a requisition whose stock no longer covers the number asked for. */
public class RequestMaterialFromAppResponse {
    private Long materialId;

    public Long getMaterialId() {
        return materialId;
    }
}
