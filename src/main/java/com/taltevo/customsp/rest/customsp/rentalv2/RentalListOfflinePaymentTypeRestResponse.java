/*
 * Envelope plus a list of offline payment ways; check errorCode before reading the list.
 */
package com.taltevo.customsp.rest.customsp.rentalv2;

import com.taltevo.customsp.rest.rentalv2.OfflinePaymentTypeDTO;

import java.util.List;

import com.taltevo.rest.RestResponseBase;

/** Answer of the offline payment types API. */
public class RentalListOfflinePaymentTypeRestResponse extends RestResponseBase {
    /**
     * One entry per way to pay offline.
     */
    private List<OfflinePaymentTypeDTO> response;

    public List<OfflinePaymentTypeDTO> getResponse() {
        return response;
    }
}
