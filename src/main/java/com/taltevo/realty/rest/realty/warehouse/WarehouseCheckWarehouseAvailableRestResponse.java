/*
 * Envelope plus the flag that says whether the user may also view warehouse stock.
 */
package com.taltevo.realty.rest.realty.warehouse;

import com.taltevo.realty.rest.warehouse.CheckWarehouseAvailableResponse;
import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/warehouse/checkWarehouseAvailable. */
public class WarehouseCheckWarehouseAvailableRestResponse extends RestResponseBase {
    /**
     * The flag inside is a Byte code.
     */
    private CheckWarehouseAvailableResponse response;

    public CheckWarehouseAvailableResponse getResponse() {
        return response;
    }
}
