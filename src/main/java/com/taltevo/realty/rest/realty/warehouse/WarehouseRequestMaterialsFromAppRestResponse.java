/*
 * Envelope plus the requisition outcome. The body carries its own errorCode beside the envelope's,
 * so check both.
 */
package com.taltevo.realty.rest.realty.warehouse;

import com.taltevo.realty.rest.warehouse.RequestMaterialsFromAppResponse;
import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/warehouse/requestMaterialsFromApp. */
public class WarehouseRequestMaterialsFromAppRestResponse extends RestResponseBase {
    /**
     * On 10010 its resultList names the materials to fix.
     */
    private RequestMaterialsFromAppResponse response;

    public RequestMaterialsFromAppResponse getResponse() {
        return response;
    }
}
