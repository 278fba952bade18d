/*
 * One offline payment way: a name to show and a numeric code.
 */
package com.taltevo.customsp.rest.rentalv2;

/** A way to pay offline. */
public class OfflinePaymentTypeDTO {
    private String channelName;
    /**
     * Numeric code, unlike the display name.
     */
    private Integer channelCode;

    public String getChannelName() {
        return channelName;
    }

    public Integer getChannelCode() {
        return channelCode;
    }
}
