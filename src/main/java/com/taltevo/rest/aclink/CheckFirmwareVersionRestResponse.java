/*
 * Envelope plus the newest BLE and Wi-Fi firmware versions and notes for a door.
 */
package com.taltevo.rest.aclink;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/aclink/checkFirmwareVersion. */
public class CheckFirmwareVersionRestResponse extends RestResponseBase {
    private CheckFirmwareVersionResponse response;

    public CheckFirmwareVersionResponse getResponse() {
        return response;
    }
}
